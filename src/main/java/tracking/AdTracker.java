package tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Counts the ad and screen events that the screens report and logs them as analytics events.
 * The screens keep its counters: how many ads were shown since the last report, clicks and impressions
 * still to report, and the state of the first-open report (-1 unknown, 1 due, 0 done).
 */
public class AdTracker {
    public static final String TAG = "AdTracker";
    public static String tag = TAG;

    public static int count = 0;
    public static int state = -1;
    public static int pendingClicks = 0;
    public static int pendingImpressions = 0;

    public static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    /** Whether the first-open report is still due. */
    public static boolean shouldTrack() {
        return enabled && state != 0;
    }

    public static void track(Context context, String event) {
        if (context == null || event == null || event.isEmpty()) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
    }

    public static void trackEvent(Context context, String event) {
        if (enabled) {
            track(context, event);
        }
    }

    public static void logEvent(Context context, String event) {
        track(context, event);
    }

    public static void report(Context context, String event) {
        track(context, event);
    }
}
