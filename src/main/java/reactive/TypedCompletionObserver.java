/*
 * The same callbacks as CompletionObserver, with a type parameter that no method uses.
 */
package reactive;

import app.rx.Disposable;

public interface TypedCompletionObserver<T> {

    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
