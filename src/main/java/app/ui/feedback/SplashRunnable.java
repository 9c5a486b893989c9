/*
 * mode picks the work. Mode 0 calls stopLoading, shows the ad with a BootCallback that handles its
 * outcome, and sets adRequested. Any other mode only calls stopLoading.
 */
package app.ui.feedback;

import helper.AdHelper;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.util.LogHelper;

public final class SplashRunnable implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                activity.stopLoading();
                LogHelper.trace(Strings.decode("", ""));
                AdHelper.showAd(activity, new BootCallback(activity));
                // adRequested is set right after showAd returns, not when the ad's outcome
                // arrives.
                activity.adRequested = true;
                return;
            default:
                activity.stopLoading();
                return;
        }
    }
}
