/*
 * Adapts a Runnable to DefaultObserver: every onNext runs the action and ignores the emitted
 * value, and a null action makes onNext do nothing.
 */
package app.billing;

public class RunnableObserver extends observers.DefaultObserver {
    public final Runnable action;

    public RunnableObserver(Runnable runnable) {
        this.action = runnable;
    }

    @Override // observers.DefaultObserver
    public void onNext(Object o) {
        Runnable runnable = this.action;
        if (runnable != null) {
            runnable.run();
        }
    }
}
