package worker;

/** Work that falls due at given times; Long.MIN_VALUE stands for "no time". */
public interface TimedWorker {
    long getEarliestTime();

    boolean runDueTasks(long now);

    boolean hasPendingTasks();

    long getNextDeadline();

    void advanceTo(long time);
}
