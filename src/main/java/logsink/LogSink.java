package logsink;

import android.util.Log;

import app.logging.Logger2;

/** The log tree planted at start: writes every message to the system log. */
public class LogSink extends Logger2.LogTree {
    public static final String DEFAULT_TAG = "App";

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag != null ? tag : DEFAULT_TAG, message);
    }
}
