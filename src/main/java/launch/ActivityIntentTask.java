package launch;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen later (posted on a handler); kind 1 starts it plainly, when the activity is still there.
 */
public final class ActivityIntentTask implements Runnable {
    public final Activity activity;
    public final Class<?> screen;
    public final int kind;

    public ActivityIntentTask(Activity activity, Class<?> screen, int kind) {
        this.activity = activity;
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, screen));
    }
}
