/*
 * Guards a downstream observer against its own exceptions. A throwing onNext cancels the upstream
 * and becomes the stream's error. Exceptions from onSubscribe, onError or onComplete go to the
 * global hook instead of back to the source. The done flag allows at most one terminal signal and
 * drops later items.
 */
package observers;

import app.rx.Disposable;
import plugins.RxPlugins;
import reactive.ItemObserver;

/**
 * Wraps an observer so that an exception thrown by its onNext ends the stream through onError,
 * and nothing is delivered after the end.
 */
public final class SafeObserver<T> implements ItemObserver<T>, Disposable {

    public final ItemObserver<? super T> downstream;
    public Disposable upstream;
    public boolean done;

    public SafeObserver(ItemObserver<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        try {
            downstream.onSubscribe(this);
        } catch (Throwable ex) {
            // If the downstream fails in onSubscribe, it never got a working subscription, so the
            // source is cancelled and every later signal is ignored.
            done = true;
            d.dispose();
            RxPlugins.onError(ex);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        try {
            downstream.onNext(t);
        } catch (Throwable ex) {
            // Cancel first so the source stops sending; onError then sets done and delivers the
            // failure.
            upstream.dispose();
            onError(ex);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxPlugins.onError(t);
            return;
        }
        done = true;
        try {
            downstream.onError(t);
        } catch (Throwable ex) {
            // The terminal signal has already been marked done, so a failure in the handler has
            // nowhere else to go.
            RxPlugins.onError(ex);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        try {
            downstream.onComplete();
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
