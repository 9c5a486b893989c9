package crash;

import android.util.Log;

/** Crash reporting of the app: here it keeps to the device log (there is no crash-reporting service). */
public class CrashReporter {
    public static final String TAG = "CrashReporter";

    public static CrashReporter instance;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded", throwable);
    }
}
