/*
 * Callback contract with start, error and completion hooks for an operation's outcome.
 */
package app.callback;

public interface ResultCallback {
    void onStart();
    void onError2(Throwable error);
    void onComplete();
}
