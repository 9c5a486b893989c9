/*
 * Runs side actions at each step of a stream and passes the signals on unchanged. The inner
 * observer calls the matching callback first and only then forwards the signal. A callback that
 * throws turns the stream into an error, and the done flag keeps the downstream to one terminal
 * signal. After an error or a completion has been forwarded, onAfterTerminate runs; its own
 * failure is only reported to the global hook.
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
 * Runs side actions on each item, on the error and on completion, before handing them on.
 */
public final class DoOnEachObservable<T> extends BaseObservable<T> {

    public final SourceObservable<T> source;
    public final ThrowingConsumer<? super T> onNext;
    public final ThrowingConsumer<? super Throwable> onError;
    public final Action onComplete;
    public final Action onAfterTerminate;

    public DoOnEachObservable(SourceObservable<T> source, ThrowingConsumer<? super T> onNext,
                              ThrowingConsumer<? super Throwable> onError, Action onComplete,
                              Action onAfterTerminate) {
        this.source = source;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void subscribeActual(ItemObserver<? super T> observer) {
        source.subscribe(new DoOnEachObserver(observer));
    }

    final class DoOnEachObserver implements ItemObserver<T>, Disposable {
        final ItemObserver<? super T> downstream;
        Disposable upstream;
        /**
         * Set once a terminal signal has been handled; later items are dropped and a late error
         * goes to the global hook.
         */
        boolean done;

        DoOnEachObserver(ItemObserver<? super T> downstream) {
            this.downstream = downstream;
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
            try {
                onNext.accept(t);
            } catch (Throwable ex) {
                // The failing onNext callback cancels the source and becomes the stream's error,
                // so the item itself is never forwarded.
                upstream.dispose();
                onError(ex);
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxPlugins.onError(t);
                return;
            }
            // Marked done before the callback runs, so a second terminal signal arriving later is
            // ignored or reported instead of being forwarded again.
            done = true;
            try {
                onError.accept(t);
            } catch (Throwable ex) {
                // The original error and the callback's failure are both kept, combined into one
                // composite error.
                t = new io.reactivex.exceptions.CompositeException(java.util.Arrays.asList(t, ex));
            }
            downstream.onError(t);
            afterTerminate();
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            try {
                onComplete.run();
            } catch (Throwable ex) {
                // A failing completion callback turns the completion into that error. Done is
                // still false here, so onError accepts it, and afterTerminate runs once, from
                // onError.
                onError(ex);
                return;
            }
            done = true;
            downstream.onComplete();
            afterTerminate();
        }

        void afterTerminate() {
            try {
                // Runs after the downstream has seen the end. A failure here can no longer reach
                // the downstream, so it goes to the global error hook.
                onAfterTerminate.run();
            } catch (Throwable ex) {
                RxPlugins.onError(ex);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
