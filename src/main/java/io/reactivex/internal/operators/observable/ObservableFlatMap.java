/*
 * Turns each upstream item into an inner source through the mapper, subscribes to every inner
 * source at once and relays all their items to one observer. MergeObserver counts the running
 * sources (the upstream plus each inner) and keeps a list of their disposables. It completes the
 * observer when the count reaches zero. On the first error it disposes everything and forwards
 * that error. Items from different inner sources are handed on under a lock on the MergeObserver,
 * so the observer never gets two at the same time.
 */
package io.reactivex.internal.operators.observable;

import app.rx.Disposable;
import functions.ThrowingFunction;
import plugins.RxPlugins;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.SourceObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Maps each item to a source and merges the items of all these sources into one stream.
 */
public final class ObservableFlatMap<T, U> extends BaseObservable<U> {

    public final SourceObservable<T> source;
    public final ThrowingFunction<? super T, ? extends SourceObservable<? extends U>> mapper;
    public final boolean delayErrors;
    public final int maxConcurrency;
    public final int bufferSize;

    public ObservableFlatMap(SourceObservable<T> source,
                             ThrowingFunction<? super T, ? extends SourceObservable<? extends U>> mapper,
                             boolean delayErrors, int maxConcurrency, int bufferSize) {
        this.source = source;
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(ItemObserver<? super U> observer) {
        source.subscribe(new MergeObserver<T, U>(observer, mapper));
    }

    static final class MergeObserver<T, U> implements ItemObserver<T>, Disposable {
        final ItemObserver<? super U> downstream;
        final ThrowingFunction<? super T, ? extends SourceObservable<? extends U>> mapper;
        /**
         * Holds the disposables of the upstream and of each inner source still running. Access is
         * guarded by locking the list itself.
         */
        final List<Disposable> resources = new ArrayList<>();
        volatile boolean disposed;
        // the upstream and every inner source still running
        final AtomicInteger active = new AtomicInteger(1);
        /**
         * Set by the first terminal event or by dispose. Once set, further upstream items are
         * dropped and later errors go to RxPlugins.onError.
         */
        volatile boolean done;

        MergeObserver(ItemObserver<? super U> downstream,
                      ThrowingFunction<? super T, ? extends SourceObservable<? extends U>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            add(d);
            downstream.onSubscribe(this);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            SourceObservable<? extends U> inner;
            try {
                inner = mapper.apply(t);
                if (inner == null) {
                    throw new NullPointerException("The mapper returned a null SourceObservable");
                }
            } catch (Throwable ex) {
                // A mapper failure or a null result ends the whole stream as an error, which
                // disposes the upstream and every inner source.
                onError(ex);
                return;
            }
            // The count is raised before subscribing, so an inner source that completes during
            // subscribe cannot bring the count to zero while the upstream is still running.
            active.incrementAndGet();
            ((SourceObservable<U>) inner).subscribe(new InnerObserver());
        }

        @Override
        public void onError(Throwable t) {
            synchronized (this) {
                if (done) {
                    RxPlugins.onError(t);
                    return;
                }
                done = true;
            }
            dispose();
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            finishOne();
        }

        void finishOne() {
            // Example: the upstream sends two items (count goes from 1 to 3), then completes (2),
            // then both inners complete (1, then 0). Only the last step completes the observer.
            if (active.decrementAndGet() == 0) {
                synchronized (this) {
                    if (done) {
                        // Keeps the observer from being completed after an error or a dispose has
                        // already ended the stream.
                        return;
                    }
                    done = true;
                }
                downstream.onComplete();
            }
        }

        void add(Disposable d) {
            synchronized (resources) {
                if (!disposed) {
                    resources.add(d);
                    return;
                }
            }
            // A disposable that arrives after dispose is disposed at once, so a late subscription
            // does not keep running.
            d.dispose();
        }

        @Override
        public void dispose() {
            done = true;
            List<Disposable> all;
            synchronized (resources) {
                disposed = true;
                // Copies and clears the list under the lock, then disposes the entries after the
                // lock is released, so no dispose call runs while the lock is held.
                all = new ArrayList<>(resources);
                resources.clear();
            }
            for (Disposable d : all) {
                d.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        final class InnerObserver implements ItemObserver<U> {
            Disposable self;

            @Override
            public void onSubscribe(Disposable d) {
                self = d;
                add(d);
            }

            @Override
            public void onNext(U u) {
                synchronized (MergeObserver.this) {
                    if (!done) {
                        downstream.onNext(u);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                MergeObserver.this.onError(t);
            }

            @Override
            public void onComplete() {
                synchronized (resources) {
                    // Removes its own disposable so that the list holds only sources still
                    // running, then counts this source as finished.
                    resources.remove(self);
                }
                finishOne();
            }
        }
    }
}
