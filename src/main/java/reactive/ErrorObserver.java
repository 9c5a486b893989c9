/*
 * Callbacks for a subscriber that is told only of the subscription and of errors.
 */
package reactive;

import app.rx.Disposable;

public interface ErrorObserver<T> {
    void onSubscribe(Disposable s);

    void onError(Throwable t);

}
