package reporting;

import android.content.Context;

import whatsapp.scan.whatscan.util.LogHelper;

/** Records errors in the app's log (crash reporting is a cloud service the app can't reach here). */
public class ErrorReporter {
    public static void report(Context context, String message, String detail) {
        LogHelper.logToFile(message + " " + detail);
    }

    public static void report(Throwable throwable) {
        LogHelper.logError(throwable);
    }
}
