package openad;

import android.app.Activity;

import ads.mediation.BannerLoader;
import app.ads.InterstitialAdProvider;

/** Holds the app-open ad: its waterfall load, when the load began and when an ad was last shown. */
public class OpenAdController {
    private static OpenAdController instance;

    public BannerLoader ad;
    public long loadTime;
    public long lastShowTime;

    public static synchronized OpenAdController getInstance() {
        if (instance == null) {
            instance = new OpenAdController();
        }
        return instance;
    }

    /** Whether a loaded ad waits to be shown. */
    public boolean isAdReady(Activity activity) {
        return ad != null && ad.adapter != null && ad.adapter.isAdReady();
    }

    /** Shows the ready ad over the activity. */
    public void showAd(Activity activity) {
        OpenAdShowCallback showCallback = new OpenAdShowCallback(this);
        if (isAdReady(activity)) {
            ad.adapter.loadAd(activity, showCallback);
        } else {
            showCallback.onComplete(false);
        }
    }

    /** Drops the ad and its load. */
    public void release(Activity activity) {
        if (ad != null) {
            InterstitialAdProvider adapter = ad.adapter;
            if (adapter != null) {
                adapter.preload(activity);
            }
            ad.adRequests = null;
            ad.listener = null;
            ad.adapter = null;
            ad = null;
        }
        loadTime = 0L;
    }
}
