/*
 * Runs a reactive worker's tasks on one ScheduledExecutorService and returns a cancellable handle
 * for each task; disposing the worker stops the executor with shutdownNow, and later tasks are
 * dropped.
 */
package executors;

import app.rx.Disposable;
import reactive.Scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A worker that runs its tasks on its own single-thread executor; disposing it shuts the executor down.
 */
public final class ExecutorWorker extends Scheduler.Worker {

    public final ScheduledExecutorService executor;
    /**
     * volatile so that a dispose on one thread is seen by scheduleDelayed on another.
     */
    public volatile boolean disposed;

    public ExecutorWorker(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            // Once disposed, the task is dropped; the returned handle already reports itself
            // disposed.
            return new TaskDisposable(null);
        }
        try {
            // A delay of zero or less submits the task to run as soon as the executor can.
            Future<?> f = delay <= 0 ? executor.submit(run) : executor.schedule(run, delay, unit);
            return new TaskDisposable(f);
        } catch (RejectedExecutionException ex) {
            // A rejected task is reported to RxPlugins instead of being thrown to the caller.
            plugins.RxPlugins.onError(ex);
            return new TaskDisposable(null);
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    static final class TaskDisposable implements Disposable {
        final Future<?> future;

        TaskDisposable(Future<?> future) {
            this.future = future;
        }

        @Override
        public void dispose() {
            if (future != null) {
                // true interrupts the task if it is already running.
                future.cancel(true);
            }
        }

        @Override
        public boolean isDisposed() {
            // A handle with no future, or whose task has finished or been cancelled, counts as
            // disposed.
            return future == null || future.isDone();
        }
    }
}
