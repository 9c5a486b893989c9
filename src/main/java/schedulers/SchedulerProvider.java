package schedulers;

import reactive.Scheduler;

/**
 * The scheduler that timed sources use by default (a background thread).
 */
public final class SchedulerProvider {

    public static final Scheduler DEFAULT = Schedulers.io();

    private SchedulerProvider() {
    }
}
