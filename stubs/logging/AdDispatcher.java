// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package logging;

import android.util.Log;

/** Logs a measurement error. */
public class AdDispatcher {
    public static void logError(String message, Exception e) {
        Log.e("OMID", message, e);
    }
}
