/*
 * Add, remove and remove-and-dispose operations for a holder of disposables, each reporting its
 * outcome as a boolean.
 */
package disposable;

import app.rx.Disposable;

public interface DisposableContainer {

    boolean removeAndDispose(Disposable disposable);

    boolean addDisposable(Disposable disposable);

    boolean removeDisposable(Disposable disposable);
}
