/*
 * Wraps a BaseObservable so its work runs on the io scheduler, its items arrive on the main
 * thread, and delivery stops once a LifecycleOwner host is destroyed. applySchedulers() chooses
 * the threads, and bindLifecycle() adds takeUntil on a DestroyEventSource. Each wrapper that takes
 * a source and a host passes through bindLifecycle() before adding its own side effects: a
 * ProgressDialog, stopping a SwipeRefreshLayout, or ResultCallback notices. DestroyEventSource
 * registers a Watcher on the host's Lifecycle from the main thread and emits one ON_DESTROY. Hosts
 * that are not LifecycleOwners never end the stream early.
 */
package rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.Disposable;
import functions.Action;
import functions.ThrowingConsumer;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.Scheduler;
import rx.util.EmptyFunctions;
import schedulers.Schedulers;
import app.callback.ResultCallback;
import wrappers.ObservableWrapper;

/**
 * The app's way to run a source: its work on the io scheduler, its results on the main thread, and the
 * delivery ended when the screen (activity or fragment) that asked for it is destroyed.
 * The several names the screens call (bind, prepare, wrap ...) all do this; some also show progress.
 */
public final class ObservableHelper {

    private ObservableHelper() {
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    /**
     * observe() is exactly this, with no lifecycle end, so a stream made with it keeps delivering
     * after its screen is gone.
     */
    public static <T> BaseObservable<T> applySchedulers(BaseObservable<T> source) {
        return source.subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread());
    }

    public static <T> BaseObservable<T> observe(BaseObservable<T> source) {
        return applySchedulers(source);
    }

    public static <T> BaseObservable<T> bindLifecycle(BaseObservable<T> source, Object host) {
        // bindToLifecycle builds a new destroy source on every call, and that source makes a new
        // Watcher on every subscription, so streams never share a lifecycle observer.
        return applySchedulers(source).takeUntil(bindToLifecycle(host));
    }

    public static <T> BaseObservable<T> bind(BaseObservable<T> source, Object host) {
        return bindLifecycle(source, host);
    }

    public static <T> BaseObservable<T> create(BaseObservable<T> source, Object host) {
        return bindLifecycle(source, host);
    }

    public static <T> BaseObservable<T> observeWith(BaseObservable<T> source, Object host) {
        return bindLifecycle(source, host);
    }

    public static <T> BaseObservable<T> prepare(BaseObservable<T> source, Object host) {
        return bindLifecycle(source, host);
    }

    public static <T> BaseObservable<T> bindToActivity(BaseObservable<T> source, Object host) {
        return bindLifecycle(source, host);
    }

    public static <T> BaseObservable<T> schedule(BaseObservable<T> source, Object host) {
        return bindLifecycle(source, host);
    }

    public static <T> BaseObservable<T> wrap(BaseObservable<T> source, Object host) {
        return bindLifecycle(source, host);
    }

    /** First load of a list screen: its holder shows the loading state, then an error or the end. */
    public static <T> BaseObservable<T> bindFirstLoad(BaseObservable<T> source, final ResultCallback host) {
        // doOnSubscribe wraps the result of bindRefresh, so host.onStart() runs at subscription,
        // ahead of the error or end notices that bindRefresh adds.
        return bindRefresh(source, host).doOnSubscribe(new ThrowingConsumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                host.onStart();
            }
        });
    }

    /** Reload of a list screen that already shows its items: the holder learns of an error or the end. */
    public static <T> BaseObservable<T> bindRefresh(BaseObservable<T> source, final ResultCallback host) {
        // Only the error and completion slots do work. The item slot and the last slot are
        // EmptyFunctions no-ops, so items pass through untouched.
        return bindLifecycle(source, host).doOnEach(EmptyFunctions.EMPTY_CONSUMER, new ThrowingConsumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                host.onError2(e);
            }
        }, new Action() {
            @Override
            public void run() {
                host.onComplete();
            }
        }, EmptyFunctions.EMPTY_ACTION);
    }

    /** Shows a progress dialog over the activity while the source works. */
    public static <T> BaseObservable<T> withLoading(BaseObservable<T> source, final Activity activity) {
        // The one-element array lets the subscribe callback and the hide action, both anonymous
        // classes, share and replace the dialog reference, which a captured local could not do.
        final ProgressDialog[] dialog = new ProgressDialog[1];
        final Action hide = new Action() {
            @Override
            public void run() {
                // Dismisses only a dialog that is still showing over a live activity, then clears
                // the slot either way, so a repeated call does nothing.
                if (dialog[0] != null && dialog[0].isShowing() && !activity.isFinishing()) {
                    dialog[0].dismiss();
                }
                dialog[0] = null;
            }
        };
        // hide goes in doOnEach's last slot, the same slot scheduleWithRefresh uses to stop its
        // spinner when the source ends.
        return bindLifecycle(source, activity).doOnEach(EmptyFunctions.EMPTY_CONSUMER,
                EmptyFunctions.EMPTY_CONSUMER, EmptyFunctions.EMPTY_ACTION, hide)
                .doOnSubscribe(new ThrowingConsumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        // A finishing activity gets no dialog; dialog[0] stays null and hide has
                        // nothing to dismiss. setCancelable(false) stops the user from closing the
                        // dialog before the source ends.
                        if (!activity.isFinishing()) {
                            dialog[0] = new ProgressDialog(activity);
                            dialog[0].setCancelable(false);
                            dialog[0].show();
                        }
                    }
                });
    }

    /** Runs the source for a pull-to-refresh list: the spinner turns until the source ends. */
    public static <T> BaseObservable<T> scheduleWithRefresh(BaseObservable<T> source, Object host,
                                                            final SwipeRefreshLayout refreshLayout) {
        // Only turns the spinner off, never on; the caller or the user's pull starts it. A null
        // layout is allowed and simply skipped.
        return bindLifecycle(source, host).doOnEach(EmptyFunctions.EMPTY_CONSUMER,
                EmptyFunctions.EMPTY_CONSUMER, EmptyFunctions.EMPTY_ACTION, new Action() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /** A transform that ends a stream when the host (a LifecycleOwner: activity or fragment) is destroyed. */
    public static <T> ObservableWrapper<T, T> bindToLifecycle(Object host) {
        return new ObservableWrapper<T, T>(new DestroyEventSource(host));
    }

    /** Emits once when the host's lifecycle reaches its destroyed state; never if the host has no lifecycle. */
    static final class DestroyEventSource extends BaseObservable<Object> {
        /**
         * Lifecycle observers must be added and removed on the main thread, so work arriving from
         * other threads is posted through this handler.
         */
        static final Handler MAIN = new Handler(Looper.getMainLooper());
        final Object host;

        DestroyEventSource(Object host) {
            this.host = host;
        }

        @Override
        public void subscribeActual(final ItemObserver<? super Object> observer) {
            final Watcher watcher = new Watcher(observer);
            // onSubscribe is called before the host check, so downstream gets a disposable even
            // when no destroy event will ever come.
            observer.onSubscribe(watcher);
            if (!(host instanceof LifecycleOwner)) {
                return;
            }
            final Lifecycle lifecycle = ((LifecycleOwner) host).getLifecycle();
            watcher.lifecycle = lifecycle;
            // From a background subscription, start() is posted and may run after dispose();
            // start() checks disposed first for that case.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                watcher.start();
            } else {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        watcher.start();
                    }
                });
            }
        }

        static final class Watcher implements Disposable, LifecycleEventObserver {
            final ItemObserver<? super Object> downstream;
            Lifecycle lifecycle;
            volatile boolean disposed;

            Watcher(ItemObserver<? super Object> downstream) {
                this.downstream = downstream;
            }

            void start() {
                if (disposed) {
                    return;
                }
                // A host that is already destroyed emits at once instead of registering, because
                // registering would deliver no event. disposed marks the watcher as spent.
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    disposed = true;
                    downstream.onNext(Lifecycle.Event.ON_DESTROY);
                    return;
                }
                lifecycle.addObserver(this);
            }

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                // disposed blocks a second emission: once ON_DESTROY has been sent, or once
                // downstream has disposed, later events are ignored.
                if (event == Lifecycle.Event.ON_DESTROY && !disposed) {
                    // Unregisters and marks the watcher disposed before notifying, so the destroy
                    // is reported only once.
                    dispose();
                    downstream.onNext(event);
                }
            }

            @Override
            public void dispose() {
                disposed = true;
                // Copied to a final local so the posted removal can capture it. lifecycle is null
                // only when the host has no lifecycle, and then there is nothing to remove.
                final Lifecycle l = lifecycle;
                if (l != null) {
                    // Off the main thread the removal is posted. If start() is still queued ahead
                    // of it, start() sees disposed and never adds the watcher.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        l.removeObserver(this);
                    } else {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                l.removeObserver(Watcher.this);
                            }
                        });
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }
    }
}
