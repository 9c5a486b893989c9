package interval;

import android.content.Context;

import config.Prefs;

/** How long a requested ad may stay pending before it is given up, from the remote config. */
public class AdIntervalConfig {
    public static final String KEY_INTERVAL = "ad_request_interval_ms";
    public static final String KEY_TIMEOUT = "ad_load_timeout_ms";
    public static final String KEY_MESSAGE = "ad_config_message";
    public static final String KEY_ASSET_VERSION = "web_asset_version";

    public static long getIntervalMs(Context context) {
        return Prefs.getInstance().getInt(context, KEY_INTERVAL, 60 * 1000);
    }

    public static long getTimeout(Context context) {
        return Prefs.getInstance().getInt(context, KEY_TIMEOUT, 60 * 1000);
    }

    /** The remote config's message, reported with the main screen's events. */
    public static String getMessage(Context context) {
        return Prefs.getInstance().getString(context, KEY_MESSAGE, "");
    }

    /** The version of the web page's script bundle that the remote config offers (0 when it offers none). */
    public static int getRemoteVersion(Context context, boolean fromDebug) {
        return Prefs.getInstance().getInt(context, KEY_ASSET_VERSION, 0);
    }
}
