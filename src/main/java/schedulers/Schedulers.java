/*
 * Provides the two schedulers the reactive code moves between: one that posts onto the main Looper
 * through a Handler, and an io one that gives each worker its own single-thread scheduled
 * executor, whose thread comes from a daemon factory. Both are built once and shared by every
 * caller. Main-thread tasks are Handler messages timed on uptimeMillis. Each task can be cancelled
 * through the Disposable it returns, or together with the rest when its worker is disposed.
 */
package schedulers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.rx.Disposable;
import executors.ExecutorWorker;
import reactive.Scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's two schedulers: the main thread (its Looper) and io (a fresh background thread per worker).
 */
public final class Schedulers {

    private static final Scheduler MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    private static final Scheduler IO = new IoScheduler();

    private Schedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN;
    }

    public static Scheduler io() {
        return IO;
    }

    static final class IoScheduler extends Scheduler {
        final AtomicInteger count = new AtomicInteger();
        final ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Threads are named app-io-1, app-io-2 and so on, in creation order across all
                // workers. They are daemon threads, so they do not hold the VM open.
                Thread t = new Thread(r, "app-io-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };

        @Override
        public Worker createWorker() {
            // Each worker owns a new executor, so the tasks of one worker run one at a time on one
            // thread while separate workers run side by side.
            return new ExecutorWorker(Executors.newSingleThreadScheduledExecutor(factory));
        }
    }

    static final class HandlerScheduler extends Scheduler {
        final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Worker createWorker() {
            return new HandlerWorker(handler);
        }
    }

    static final class HandlerWorker extends Scheduler.Worker {
        final Handler handler;
        volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
            final Runnable task = run;
            // A disposed worker schedules nothing and returns itself, whose isDisposed() is
            // already true.
            if (disposed) {
                return this;
            }
            // the worker is the message's token, so that dispose() removes all its pending tasks
            Message message = Message.obtain(handler, task);
            message.obj = this;
            // Negative delays are clamped to zero. The time is on uptimeMillis, the clock
            // sendMessageAtTime uses; for example, a 250 ms delay at uptime 10000 runs at 10250.
            handler.sendMessageAtTime(message, SystemClock.uptimeMillis() + Math.max(0L, unit.toMillis(delay)));
            // Checks again after sending: a dispose() on another thread between the first check
            // and the send would have missed this message, so it is removed here.
            if (disposed) {
                handler.removeCallbacks(task, this);
            }
            return new Disposable() {
                volatile boolean done;

                @Override
                public void dispose() {
                    done = true;
                    // Removes only this runnable with this worker's token; if the same Runnable
                    // was scheduled twice on this worker, both posts go.
                    handler.removeCallbacks(task, HandlerWorker.this);
                }

                @Override
                public boolean isDisposed() {
                    // A task counts as disposed once either the task itself or its whole worker is
                    // disposed.
                    return done || disposed;
                }
            };
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
