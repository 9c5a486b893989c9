/*
 * Keeps one banner loader with its request and load times, and decides whether its ad may still be
 * used, releasing the loader once the ad outlives its configured lifetime.
 */
package app.ads3;

import android.app.Activity;

import ads.mediation.BannerLoader;
import app.ads.AdProvider;
import config.Prefs;
import common.Strings;
import whatsapp.scan.whatscan.util.LogHelper;

public class AdHolder {
    /**
     * Zero makes isAdValid skip the age check entirely.
     */
    public long loadedAt;
    public BannerLoader loader;
    public long requestedAt;
    public boolean showingStat2;

    public void releaseAd(Activity activity) {
        LogHelper.logToFile(Strings.get("", ""));
        if (loader != null) {
            AdProvider provider = loader.adapter;
            if (provider != null) {
                provider.preload(activity);
            }
            loader.adRequests = null;
            loader.listener = null;
            loader = null;
        }
    }

    public boolean isAdValid(Activity activity) {
        if (loader != null && loader.adapter != null && loader.adapter.isAdReady()) {
            if (loadedAt == 0) {
                return true;
            }
            // A loaded ad expires after the configured lifetime
            long interval = Prefs.getInstance().getInt(activity, Strings.get("", ""), 30 * 60 * 1000);
            // With the default of 1,800,000 ms, an ad loaded 31 minutes ago fails here and is
            // released.
            if (System.currentTimeMillis() - loadedAt <= interval) {
                return true;
            }
            releaseAd(activity);
        }
        return false;
    }
}
