/*
 * Callbacks for a source that ends with an error or completion and emits no items.
 */
package reactive;

import app.rx.Disposable;

public interface CompletionObserver {

    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
