/*
 * Holds one banner loader in a lazily created singleton and decides whether the loader can still
 * be shown. isReady checks the ad's age against a limit read from preferences and destroys an ad
 * that is too old. destroy asks the loader's adapter to preload, detaches the listener and
 * requests, and then drops the loader.
 */
package ads4;

import android.app.Activity;

import app.ads.AdProvider;

import ads.mediation.DefaultBannerLoader;

import config.Prefs;

import common.Strings;

import whatsapp.scan.whatscan.util.LogHelper;

public class AdManager {
    public static AdManager instance;
    public DefaultBannerLoader ad;
    public long loadedAt;
    public long lastShownAt;

    public static synchronized AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    public void destroy(Activity activity) {
        if (ad != null) {
            AdProvider adapter = ad.adapter;
            if (adapter != null)
                adapter.preload(activity);
            ad.listener = null;
            ad.adRequests = null;
            ad = null;
            LogHelper.logWithThread(Strings.decode("", ""));

        }
    }

    public boolean isReady(Activity act) {
        // An ad counts as ready only with a loader, an adapter and a ready adapter. A loadedAt of
        // 0 skips the age check. The default limit of 14400000 ms is 4 hours.
        if (ad != null && ad.adapter != null && ad.adapter.isAdReady()) {
            // a loaded ad expires after the configured time
            if (loadedAt != 0 && System.currentTimeMillis() - loadedAt
                    > Prefs.getInstance().getInt(act, Strings.decode("", ""), 14400000)) {
                destroy(act);
                return false;
            }
            return true;
        }
        return false;
    }
}
