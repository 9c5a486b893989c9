/*
 * Relays items from the main source to the observer until the other source acts. An item or
 * completion from the other source completes the observer; an error from it ends the observer with
 * that error. TakeUntilMainObserver watches both sources, using its inner OtherObserver for the
 * second one. A done flag set under its own lock lets only one terminal signal through, and when
 * one side ends, the other side's disposable is disposed.
 */
package io.reactivex.internal.operators.observable;

import app.rx.Disposable;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.SourceObservable;

/**
 * Relays the source until the other source emits an item or completes; then the source is disposed
 * and the observer is completed.
 */
public final class ObservableTakeUntil<T, U> extends BaseObservable<T> {

    public final SourceObservable<T> source;
    public final SourceObservable<? extends U> other;

    public ObservableTakeUntil(SourceObservable<T> source, SourceObservable<? extends U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(ItemObserver<? super T> observer) {
        TakeUntilMainObserver<T> parent = new TakeUntilMainObserver<T>(observer);
        observer.onSubscribe(parent);
        // The other source is subscribed first. If it signals during this call, the parent is
        // disposed and the main source is never subscribed.
        other.subscribe(parent.otherObserver);
        if (!parent.isDisposed()) {
            source.subscribe(parent);
        }
    }

    static final class TakeUntilMainObserver<T> implements ItemObserver<T>, Disposable {
        final ItemObserver<? super T> downstream;
        final OtherObserver otherObserver = new OtherObserver();
        volatile Disposable upstream;
        volatile Disposable otherUpstream;
        volatile boolean disposed;
        /**
         * Only read and written under the lock on this object, so it needs no volatile.
         */
        boolean done;

        TakeUntilMainObserver(ItemObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            if (disposed) {
                d.dispose();
            }
        }

        @Override
        public void onNext(T t) {
            // Items are passed under the same lock as the terminal checks, so no item reaches the
            // observer after its completion or error.
            synchronized (this) {
                if (!done && !disposed) {
                    downstream.onNext(t);
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            synchronized (this) {
                if (done || disposed) {
                    return;
                }
                done = true;
            }
            // The main source has ended, so only the other source is left to dispose.
            disposeOther();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            synchronized (this) {
                if (done || disposed) {
                    return;
                }
                done = true;
            }
            disposeOther();
            downstream.onComplete();
        }

        void otherSignaled() {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
            }
            // Disposes both sources before completing the observer.
            dispose();
            downstream.onComplete();
        }

        void disposeOther() {
            Disposable o = otherUpstream;
            if (o != null) {
                o.dispose();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            Disposable u = upstream;
            if (u != null) {
                u.dispose();
            }
            disposeOther();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        final class OtherObserver implements ItemObserver<Object> {
            @Override
            public void onSubscribe(Disposable d) {
                otherUpstream = d;
                if (disposed) {
                    d.dispose();
                }
            }

            @Override
            public void onNext(Object o) {
                otherSignaled();
            }

            @Override
            public void onError(Throwable t) {
                synchronized (TakeUntilMainObserver.this) {
                    // An error from the other source is dropped if the stream has already ended.
                    // Otherwise it disposes both sides and reaches the observer.
                    if (done || disposed) {
                        return;
                    }
                    done = true;
                }
                dispose();
                downstream.onError(t);
            }

            @Override
            public void onComplete() {
                otherSignaled();
            }
        }
    }
}
