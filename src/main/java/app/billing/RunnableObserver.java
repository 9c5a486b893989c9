package app.billing;

public class RunnableObserver extends android.support.v4.media.b_2 {
    public final Runnable action;

    public RunnableObserver(Runnable runnable) {
        this.action = runnable;
    }

    @Override // android.support.v4.media.b_2
    public void onNext(Object o) {
        Runnable runnable = this.action;
        if (runnable != null) {
            runnable.run();
        }
    }
}
