package reactive;

import app.rx.Disposable;
import executors.ExecutorWorker;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    public Disposable scheduleDirect(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules the given runnable per the specified delay amount and time unit.
     * @param run the runnable instance, not {@code null}
     * @param delay the delay to wait before executing the runnable
     * @param unit the time unit to interpret the delay
     * @return the Disposable instance to cancel the pending or current execution
     *
     */
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        final Worker w = createWorker();

        Objects.requireNonNull(run, "run is null");
        ScheduledTask task = new ScheduledTask(run, w);

        w.scheduleDelayed(task, delay, unit);

        return task;
    }

    public abstract Worker createWorker();

    public abstract static class Worker implements Disposable {

        /**
         * Returns the current wall-clock time in the given unit.
         */
        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules the execution of the given task with the specified delay amount and unit.
         * @param run the Runnable instance to schedule
         * @param delay the delay amount
         * @param unit the unit of measure of the delay amount
         * @return the Disposable instance to dispose the scheduling
         *
         */
        public abstract Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit);

        /**
         * Schedules the execution of the given task as soon as possible.
         * @param run the Runnable instance to schedule
         * @return the Disposable instance to dispose the scheduling
         *
         */
        public Disposable scheduleNow(Runnable run) {
            return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
        }

    }

    public static final class ScheduledTask implements Disposable, Runnable {
        public final Worker worker;
        public final Runnable runnable;
        public Thread runner;

        public ScheduledTask(Runnable run, Worker w) {
            this.runnable = run;
            this.worker = w;
        }

        @Override
        public void dispose() {
            // on the task's own thread an executor worker only has its executor shut down
            if (runner == Thread.currentThread() && worker instanceof ExecutorWorker) {
                ExecutorWorker e = (ExecutorWorker)worker;
                if (!e.disposed) {
                    e.disposed = true;
                    e.executor.shutdown();
                }
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }

        @Override
        public void run() {
            runner = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                dispose();
                runner = null;
            }
        }
    }
}
