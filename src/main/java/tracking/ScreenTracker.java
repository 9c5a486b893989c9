package tracking;

import android.app.Activity;

import tracker.ForegroundTracker;

/**
 * Reports a screen view of the given screen.
 */
public class ScreenTracker {
    public static void track(Activity activity) {
        ForegroundTracker.attach(activity);
    }
}
