package whatsapp.scan.whatscan.util;

import android.app.Activity;

public class ActivityUtils {

    /** True when the activity can no longer show anything: none, finishing or destroyed. */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
