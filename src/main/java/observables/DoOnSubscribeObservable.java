/*
 * Runs a callback when a subscription starts and another when the subscriber disposes it, while
 * items and terminal signals pass through. The inner observer hands itself, not the upstream
 * disposable, to both the callback and the downstream, so any disposal goes through its dispose
 * and triggers onDispose. A failing subscribe callback cancels the source and ends the stream with
 * that error before any item arrives.
 */
package observables;

import app.rx.Disposable;
import functions.Action;
import functions.ThrowingConsumer;
import plugins.RxPlugins;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.SourceObservable;

/**
 * Hands the subscription to a consumer when an observer subscribes, and runs an action when it is disposed.
 */
public final class DoOnSubscribeObservable<T> extends BaseObservable<T> {

    public final SourceObservable<T> source;
    public final ThrowingConsumer<? super Disposable> onSubscribe;
    public final Action onDispose;

    public DoOnSubscribeObservable(SourceObservable<T> source, ThrowingConsumer<? super Disposable> onSubscribe,
                                   Action onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(ItemObserver<? super T> observer) {
        source.subscribe(new SubscribeObserver(observer));
    }

    final class SubscribeObserver implements ItemObserver<T>, Disposable {
        final ItemObserver<? super T> downstream;
        Disposable upstream;
        boolean done;

        SubscribeObserver(ItemObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            try {
                // The callback receives this wrapper, so disposing through it also runs onDispose.
                onSubscribe.accept(this);
            } catch (Throwable ex) {
                d.dispose();
                done = true;
                // The downstream must still get onSubscribe before onError, so the shared
                // already-disposed placeholder is used. Done makes any later signals from the
                // source be ignored.
                downstream.onSubscribe(EmptyObservable.DONE);
                downstream.onError(ex);
                return;
            }
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (!done) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            try {
                // onDispose runs before the upstream is cancelled, and its failure is only
                // reported, so the cancellation still happens.
                onDispose.run();
            } catch (Throwable ex) {
                RxPlugins.onError(ex);
            }
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
