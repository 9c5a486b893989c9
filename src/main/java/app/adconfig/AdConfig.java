package app.adconfig;

import android.content.Context;

import config.AdConfig2;
import tracking.AdTracker;

/**
 * Remote switches for the ad event reports (open/click, suffixed failures, impressions, loads, requests,
 * rewards); -1 means not read yet. showAd/logEvent report one event named by its prefix and the ad place.
 */
public class AdConfig {
    private static AdConfig instance;

    public int openStatus = -1;
    public int suffixStatus = -1;
    public int nativeStatus = -1;
    public int rewardStatus = -1;
    public int interstitialStatus = -1;
    public int trackingState = -1;

    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    public void init(Context context) {
        openStatus = AdConfig2.getInt(context, "ad_event_open", 0);
        suffixStatus = AdConfig2.getInt(context, "ad_event_failure", 0);
        nativeStatus = AdConfig2.getInt(context, "ad_event_impression", 0);
        rewardStatus = AdConfig2.getInt(context, "ad_event_loaded", 0);
        interstitialStatus = AdConfig2.getInt(context, "ad_event_request", 0);
        loadTrackingState(context);
    }

    public void loadTrackingState(Context context) {
        trackingState = AdConfig2.getInt(context, "ad_event_reward", 0);
    }

    public void showAd(Context context, String placementId, String prefix) {
        AdTracker.track(context, prefix + placementId);
    }

    public void logEvent(Context context, String placementId, String prefix) {
        showAd(context, placementId, prefix);
    }
}
