/*
 * Emits one fixed value and then completes. It also hands out that value directly through call, so
 * callers can skip subscribing.
 */
package observables;

import app.rx.Disposable;
import callables.Callable;
import reactive.BaseObservable;
import reactive.ItemObserver;

/**
 * Emits one given item, then completes.
 */
public final class ItemSource<T> extends BaseObservable<T> implements Callable<T> {

    public final T value;

    public ItemSource(T value) {
        this.value = value;
    }

    @Override
    public T call() {
        return value;
    }

    @Override
    public void subscribeActual(ItemObserver<? super T> observer) {
        ItemDisposable d = new ItemDisposable();
        observer.onSubscribe(d);
        // The observer may dispose during onSubscribe or onNext; each check stops the remaining
        // signals in that case.
        if (!d.disposed) {
            observer.onNext(value);
            if (!d.disposed) {
                observer.onComplete();
            }
        }
    }

    static final class ItemDisposable implements Disposable {
        /**
         * Volatile so that a dispose made on another thread is seen by the checks in
         * subscribeActual.
         */
        volatile boolean disposed;

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
