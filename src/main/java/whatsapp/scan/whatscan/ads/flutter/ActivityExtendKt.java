package whatsapp.scan.whatscan.ads.flutter;

import android.app.Activity;

/**
 * Attaches the app's Flutter side to an activity, then runs the given step once the activity's views
 * are laid out.
 */
public final class ActivityExtendKt {
    private ActivityExtendKt() {
    }

    public static void attachToActivity(Activity activity, Runnable onAttached) {
        activity.getWindow().getDecorView().post(onAttached);
    }
}
