package interval;

import android.content.Context;

import config.Prefs;

/** How long a requested ad may stay pending before it is given up, from the remote config. */
public class AdIntervalConfig {
    public static final String KEY_INTERVAL = "ad_request_interval_ms";
    public static final String KEY_TIMEOUT = "ad_load_timeout_ms";

    public static long getIntervalMs(Context context) {
        return Prefs.getInstance().getInt(context, KEY_INTERVAL, 60 * 1000);
    }

    public static long getTimeout(Context context) {
        return Prefs.getInstance().getInt(context, KEY_TIMEOUT, 60 * 1000);
    }
}
