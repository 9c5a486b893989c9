/*
 * Loads and plays a Vungle rewarded ad using the same flow as the interstitial adapter. show()
 * validates its inputs, reads the app id from the record's Bundle state and the placement id from
 * its owner, initializes the SDK through VungleInitializer, and then creates and loads a
 * RewardedAd whose events go to a VungleRewardedListener. showAd() plays only when isReady()
 * reports a playable ad and returns whether play was started. preload() detaches and drops the ad
 * and the listener.
 */
package app.vungle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vungle.ads.VungleAds;

import app.ads.AdProvider.AdListener2;
import app.ads.RewardAdProvider;
import app.downloads.DownloadRecordStore;
import app.logging.Logger2;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import com.vungle.ads.AdConfig;
import com.vungle.ads.RewardedAd;
import common.Strings;

public class VungleRewardedAdapter extends RewardAdProvider {
    /**
     * Null before the first successful load and after preload(), which makes isReady() return
     * false.
     */
    public RewardedAd rewardedAd;
    public AdListener2 listener;
    /**
     * This value is kept across calls: a record with null state reuses the app id from an earlier
     * show().
     */
    public String appId = "";
    public DownloadRecordStore serverData;
    public String placementId;
    public static final String APP_ID_KEY = Strings.decode("", "");

    // Releases the current ad and drops the listener.
    @Override
    public void preload(Activity activity) {
        if(rewardedAd != null) {
            rewardedAd.setAdListener(null);
            rewardedAd = null;
        }
        // Once this is cleared, the app listener no longer receives callbacks through this
        // adapter's listener field.
        listener = null;
        Logger2 logger = Logger2.getInstance();
        activity.getApplicationContext();
        logger.log(Strings.decode("", ""));
    }

    @Override
    public String getPlacementId() {
        return Strings.decode("", "") + lastFiveChars(placementId);
    }

    @Override
    public void show(final Activity activity, final AdRequest2 adRequest, final AdListener2 adListener) {
        final Context appContext = activity.getApplicationContext();
        Logger2.getInstance().log(Strings.decode("", ""));
        // activity and adRequest must be non-null. With no listener, the failure is thrown as an
        // IllegalArgumentException instead of being reported.
        if(appContext == null || adRequest.record == null || adListener == null) {
            if(adListener != null) adListener.onAdFailed(appContext, new AdError2(Strings.decode("", "")));
            else throw new IllegalArgumentException(Strings.decode("", ""));
            return;
        }

        listener = adListener;
        try {
            serverData = adRequest.record;
            if (serverData.state != null) {
                // If state is not a Bundle, the cast throws; the catch below only logs it and the
                // listener hears nothing.
                appId = ((Bundle) serverData.state).getString(APP_ID_KEY, "");
            }
            if (TextUtils.isEmpty(appId)) {
                adListener.onAdFailed(appContext, new AdError2(Strings.decode("", "")));
                Logger2.getInstance().log(Strings.decode("", ""));
                return;
            }
            // owner must be a String, and placementId must be set here before loadRewardedAd reads
            // it.
            placementId = (String) serverData.owner;
            // The ad is loaded only when the callback sees both a success flag and
            // VungleAds.isInitialized() true; otherwise a failure is reported.
            VungleInitializer.init(appContext, appId, new VungleInitCallback() {
                @Override
                public void onInitialized(boolean success) {
                    if (success && VungleAds.isInitialized()) {
                        loadRewardedAd(activity, serverData);
                    } else {
                        if(adListener != null) adListener.onAdFailed(appContext, new AdError2(Strings.decode("", "")));
                        Logger2.getInstance().log(Strings.decode("", ""));
                    }
                }
            });
        } catch (Throwable error) {
            Logger2.getInstance().logError(error);
        }
    }

    private void loadRewardedAd(Activity activity, DownloadRecordStore serverData) {
        final Context appContext = activity.getApplicationContext();
        try {
            AdConfig adConfig = new AdConfig();
            // Asks the SDK to enable the back button immediately during playback.
            adConfig.setBackButtonImmediatelyEnabled(true);
            rewardedAd = new RewardedAd(appContext, placementId, adConfig);
            // VungleRewardedListener receives this adapter so it can read its fields when events
            // arrive.
            rewardedAd.setAdListener(new VungleRewardedListener(this, appContext));
            rewardedAd.load(null);
        } catch (Throwable e) {
            if (listener != null) listener.onAdFailed(appContext, new AdError2(Strings.decode("", "") + e.getMessage()));
            Logger2.getInstance().logError(e);
        }
    }

    @Override
    public boolean isReady() {
        // Returns true only when an ad exists and the SDK reports it can play it.
        return rewardedAd != null && rewardedAd.canPlayAd();
    }

    @Override
    public boolean showAd(Activity activity) {
        if (isReady()) {
            // Unlike the interstitial loadAd(), an exception from play() is not caught here and
            // reaches the caller.
            rewardedAd.play(activity.getApplicationContext());
            return true;
        }
        return false;
    }

    public AdInfo buildAdInfo() {
        return new AdInfo(Strings.decode("", ""), Strings.decode("", ""), placementId, null);
    }
}
