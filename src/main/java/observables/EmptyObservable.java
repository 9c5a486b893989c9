/*
 * Completes every subscriber at once without any item, using one shared instance and a disposable
 * that reports itself as already disposed.
 */
package observables;

import app.rx.Disposable;
import reactive.BaseObservable;
import reactive.ItemObserver;

/**
 * Completes at once without any item.
 */
public final class EmptyObservable extends BaseObservable<Object> {

    public static final EmptyObservable INSTANCE = new EmptyObservable();

    /**
     * The other sources here reuse this as the onSubscribe argument when they end a stream at
     * once; disposing it does nothing.
     */
    static final Disposable DONE = new Disposable() {
        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    private EmptyObservable() {
    }

    @Override
    public void subscribeActual(ItemObserver<? super Object> observer) {
        observer.onSubscribe(DONE);
        observer.onComplete();
    }
}
