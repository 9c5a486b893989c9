/*
 * Shifts a source's signals later in time. Each item and the completion are scheduled on a worker
 * taken for each subscription; an error goes out after the same delay only when delayError is set,
 * and otherwise with zero delay. The inner observer sits between the source and the downstream and
 * passes itself down as the disposable, so cancelling stops both the source and the worker's
 * pending tasks. The worker is disposed once a terminal signal has been delivered.
 */
package observables;

import app.rx.Disposable;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.Scheduler;
import reactive.SourceObservable;

import java.util.concurrent.TimeUnit;

/**
 * Hands on each item and the completion after the given delay, on the given scheduler's worker.
 * An error is handed on at once unless delayError is set.
 */
public final class DelayedSource<T> extends BaseObservable<T> {

    public final SourceObservable<T> source;
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final boolean delayError;

    public DelayedSource(SourceObservable<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(ItemObserver<? super T> observer) {
        // Each subscriber gets a fresh worker, so one subscriber's disposal cancels only its own
        // pending deliveries.
        source.subscribe(new DelayObserver(observer, scheduler.createWorker()));
    }

    final class DelayObserver implements ItemObserver<T>, Disposable {
        final ItemObserver<? super T> downstream;
        final Scheduler.Worker worker;
        Disposable upstream;

        DelayObserver(ItemObserver<? super T> downstream, Scheduler.Worker worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(final T t) {
            worker.scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    downstream.onNext(t);
                }
            }, delay, unit);
        }

        @Override
        public void onError(final Throwable t) {
            // With delayError false the error is scheduled with a delay of 0, so it can overtake
            // items still waiting. For example, with a delay of 1 second, an item at t=0 and an
            // error at t=0.5, the error is delivered at about 0.5, before the item due at 1.
            worker.scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        downstream.onError(t);
                    } finally {
                        // The finally block frees the worker even when the downstream handler
                        // throws.
                        worker.dispose();
                    }
                }
            }, delayError ? delay : 0, unit);
        }

        @Override
        public void onComplete() {
            worker.scheduleDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        downstream.onComplete();
                    } finally {
                        worker.dispose();
                    }
                }
            }, delay, unit);
        }

        @Override
        public void dispose() {
            // Both must be disposed: the upstream stops new signals, and the worker drops the
            // deliveries already scheduled.
            upstream.dispose();
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reflects the worker's state, which also turns true after a terminal signal has been
            // delivered.
            return worker.isDisposed();
        }
    }
}
