package analytics;

import android.content.Context;

/**
 * Start of the analytics service before a screen logs its first event. This build has no analytics service
 * (events are recorded nowhere), so there is nothing to start.
 */
public final class AnalyticsInit {
    private AnalyticsInit() {
    }

    public static void init(Context context) {
    }
}
