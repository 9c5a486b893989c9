/*
 * Queues the upstream's items and its terminal signal and replays them to the observer from a
 * single worker task. The AtomicInteger work counter lets only one drain run at a time. Each
 * signal raises the counter, only the raise from zero schedules run, and run loops until it has
 * handled every raise. The error or completion is delivered only after the queue is empty, and
 * then the worker is disposed.
 */
package io.reactivex.internal.operators.observable;

import app.rx.Disposable;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.Scheduler;
import reactive.SourceObservable;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands the items, the error and the completion to the observer on the given scheduler, in order.
 */
public final class ObservableObserveOn<T> extends BaseObservable<T> {

    public final SourceObservable<T> source;
    public final Scheduler scheduler;
    public final boolean delayError;
    public final int bufferSize;

    public ObservableObserveOn(SourceObservable<T> source, Scheduler scheduler, boolean delayError, int bufferSize) {
        this.source = source;
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(ItemObserver<? super T> observer) {
        source.subscribe(new ObserveOnObserver<T>(observer, scheduler.createWorker()));
    }

    static final class ObserveOnObserver<T> extends AtomicInteger implements ItemObserver<T>, Disposable, Runnable {
        final ItemObserver<? super T> downstream;
        final Scheduler.Worker worker;
        final Queue<T> queue = new ConcurrentLinkedQueue<T>();
        Disposable upstream;
        volatile boolean done;
        volatile boolean disposed;
        /**
         * Written before done is set, so a drain that reads done as true also sees the error.
         */
        Throwable error;

        ObserveOnObserver(ItemObserver<? super T> downstream, Scheduler.Worker worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            queue.offer(t);
            schedule();
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                plugins.RxPlugins.onError(t);
                return;
            }
            error = t;
            done = true;
            schedule();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        void schedule() {
            // Only the signal that finds the counter at zero schedules the drain. Later signals
            // just raise the counter for the running drain to notice.
            if (getAndIncrement() == 0) {
                worker.scheduleNow(this);
            }
        }

        @Override
        public void run() {
            int missed = 1;
            for (; ; ) {
                for (; ; ) {
                    if (disposed) {
                        queue.clear();
                        return;
                    }
                    // done is read before polling. If done was true and the queue is then empty,
                    // no item can still arrive, so ending here is sound.
                    boolean d = done;
                    T v = queue.poll();
                    if (v == null) {
                        if (d) {
                            // Marks the observer disposed so that a later dispose call does
                            // nothing more once the observer has been ended.
                            disposed = true;
                            Throwable e = error;
                            if (e != null) {
                                downstream.onError(e);
                            } else {
                                downstream.onComplete();
                            }
                            worker.dispose();
                            return;
                        }
                        break;
                    }
                    downstream.onNext(v);
                }
                // Subtracts the signals handled; a non-zero result means more signals arrived
                // during the drain, so the loop runs again. Example: the counter is 1 at start and
                // two onNext calls during the drain make it 3. Subtracting 1 leaves 2, so the loop
                // runs again; subtracting 2 then leaves 0 and run returns.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                upstream.dispose();
                worker.dispose();
                // Clears the queue here only when no drain is running; otherwise the running drain
                // sees disposed and clears it.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
