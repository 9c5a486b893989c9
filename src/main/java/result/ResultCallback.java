package result;

/**
 * A screen that shows a blocking dialog while something it waits for is pending.
 */
public interface ResultCallback {
    void dismissLoading(boolean now);
}
