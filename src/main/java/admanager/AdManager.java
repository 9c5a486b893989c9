package admanager;

import android.app.Activity;
import android.content.Context;

import whatsapp.scan.whatscan.util.PolicyUtils;

/**
 * Knows whether a full-screen ad is on screen (the ad players mark its start and end under several names),
 * whether ad audio must stay muted, and whom to tell of ad revenue.
 */
public class AdManager {
    private static AdManager instance;

    /** Told of each paid ad event (MyApp hands the revenue reporter here). */
    public static Object listener;

    public boolean fullScreenShowing;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void notifyAdShowing(Activity activity) {
        fullScreenShowing = true;
    }

    public void onAdShowing(Activity activity) {
        fullScreenShowing = true;
    }

    public void onAdStarted(Context context) {
        fullScreenShowing = true;
    }

    public void lock(Activity activity) {
        fullScreenShowing = true;
    }

    public void notifyAdDismissed(Context context) {
        fullScreenShowing = false;
    }

    public void onAdHidden(Activity activity) {
        fullScreenShowing = false;
    }

    public void onAdEnded(Context context) {
        fullScreenShowing = false;
    }

    public void unlock(Context context) {
        fullScreenShowing = false;
    }

    /** Ad audio stays muted while another full-screen ad is up. */
    public static boolean isActive(Context context) {
        return getInstance().fullScreenShowing;
    }

    public static boolean isSuppressed(Context context) {
        return isActive(context);
    }

    public static boolean isMuted(Context context) {
        return isActive(context);
    }

    /** A user who paid for no ads hears none. */
    public static boolean isAdFree(Context context) {
        return PolicyUtils.isPolicyAccepted(context) || isActive(context);
    }
}
