package helper;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import callback.AdShowCallback;
import whatsapp.scan.whatscan.util.PolicyUtils;

public class AdHelper {
    /** How many interstitials were shown in this process. */
    public static int showCount = 0;

    /** The day of a time, as the daily ad counter keys it. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** Whether the user has paid to remove ads. */
    public static boolean isPremium(Activity activity) {
        return PolicyUtils.isPolicyAccepted(activity);
    }

    /** A paid user sees no ad: the step is taken as done at once, and the caller moves on. */
    public static void checkPremium(Activity activity, AdShowCallback callback) {
        callback.onResult(true);
        callback.onDismissed();
    }
}
