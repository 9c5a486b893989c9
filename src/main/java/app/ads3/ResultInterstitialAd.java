/*
 * Singleton TimedAdController whose show gate uses SettingsAdapter's timeout. showAd proceeds only
 * once more than that many milliseconds have passed since the show time stored in ConfigStore.
 * Impressions broadcast an event when tracking is enabled.
 */
package app.ads3;

import android.content.Context;

import app.settings.SettingsAdapter;
import app.tracking.ConfigStore;
import common.Strings;
import tracking.AdTracker;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.util.LogHelper;

public class ResultInterstitialAd extends TimedAdController {
    public static ResultInterstitialAd instance;

    public static synchronized ResultInterstitialAd getInstance() {
        if (instance == null) {
            instance = new ResultInterstitialAd();
        }
        return instance;
    }

    @Override
    public String getAdTag() {
        return Strings.get("", "");
    }

    @Override
    public boolean isReloadDue(Context context) {
        // Example: with a timeout of 60,000 and the last show 45,000 ms ago, this returns false,
        // so showAd declines.
        int timeout = SettingsAdapter.getInstance().getTimeoutMs(context);
        long elapsed = System.currentTimeMillis() - ConfigStore.getInstance(context).lastTime;
        LogHelper.logWithThread(Strings.get("", "") + timeout + Strings.get("", "") + elapsed + "   " + getAdTag());
        return elapsed > timeout;
    }

    @Override
    public void trackAdEvent(Context context) {
        if (AdTracker.isEnabled()) {
            Event.getInstance().sendBroadcast(context, Strings.get("", ""));
        }
    }
}
