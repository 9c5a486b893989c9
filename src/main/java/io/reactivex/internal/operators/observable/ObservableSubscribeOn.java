/*
 * Hands the observer a Disposable at once on the caller's thread, then schedules a task that
 * subscribes to the source on the scheduler. Items and terminal signals pass straight through on
 * whatever thread the source emits them. Disposing cancels both the scheduled task and the
 * source's subscription, whichever of them exists by then.
 */
package io.reactivex.internal.operators.observable;

import app.rx.Disposable;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.Scheduler;
import reactive.SourceObservable;

/**
 * Subscribes to the source on the given scheduler, so that the source's work runs there.
 */
public final class ObservableSubscribeOn<T> extends BaseObservable<T> {

    public final SourceObservable<T> source;
    public final Scheduler scheduler;

    public ObservableSubscribeOn(SourceObservable<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(ItemObserver<? super T> observer) {
        final SubscribeOnObserver<T> parent = new SubscribeOnObserver<T>(observer);
        // The observer gets its disposable before the task is scheduled, so it can dispose even
        // before the source is subscribed.
        observer.onSubscribe(parent);
        parent.setTask(scheduler.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                source.subscribe(parent);
            }
        }));
    }

    static final class SubscribeOnObserver<T> implements ItemObserver<T>, Disposable {
        final ItemObserver<? super T> downstream;
        volatile Disposable upstream;
        volatile Disposable task;
        volatile boolean disposed;

        SubscribeOnObserver(ItemObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        void setTask(Disposable d) {
            task = d;
            // dispose may run before scheduleDirect returns, while task is still null. In that
            // case the task is disposed here instead.
            if (disposed) {
                d.dispose();
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            // Handles the same race for the upstream: a disposable that arrives after dispose is
            // disposed at once.
            if (disposed) {
                d.dispose();
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            disposed = true;
            Disposable u = upstream;
            if (u != null) {
                u.dispose();
            }
            Disposable t = task;
            if (t != null) {
                t.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
