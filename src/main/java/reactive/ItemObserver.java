/*
 * Receives the subscription handle, each item, and an error or completion.
 */
package reactive;

import app.rx.Disposable;

public interface ItemObserver<T> {
    void onSubscribe(Disposable s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();

}
