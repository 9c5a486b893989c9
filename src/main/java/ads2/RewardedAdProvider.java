/*
 * Wraps a Mobile Ads SDK rewarded ad behind the app's reward provider interface. show() checks its
 * arguments, stores the listener and record, reads options from the record's Bundle, initializes
 * the SDK and, on success, starts RewardedAd.load on the UI thread. It pairs a
 * RewardedFullScreenCallback with a RewardedLoadCallback, which stores the ad in rewardedAd.
 * isReady() and showAd() then use that cached ad; after a dismissal or failed show, the
 * full-screen callback calls preload() to drop it. The synchronized methods lock on this instance.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import admanager.AdManager;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import app.ads.AdProvider;
import app.ads.RewardAdProvider;
import app.downloads.DownloadRecordStore;
import app.update.AppUpdateChecker;
import app.logging.Logger2;
import common.Strings;

public class RewardedAdProvider extends RewardAdProvider {

    static {
        Strings.get("", "");
    }

    /**
     * Bundle keys read in show(): boolFlagKey sets debugEnabled, stringKey sets placementId and
     * secondBoolKey sets muted.
     */
    public static final String boolFlagKey = Strings.get("", "");
    public static final String stringKey = Strings.get("", "");
    public static final String secondBoolKey = Strings.get("", "");

    /**
     * Set by RewardedLoadCallback; unlike the app open provider, it has no age limit.
     */
    public RewardedAd rewardedAd;
    public boolean muted;
    public boolean debugEnabled;
    public String placementId;
    public String adUnitId;
    public AdProvider.AdListener2 listener;
    public DownloadRecordStore loadParams;
    /**
     * Recomputed on each load; when set, AdManager is not notified of show or dismiss.
     */
    public boolean restrictedFlag = false;


    public RewardedAdProvider() {

    }


    @Override
    public void preload(Activity activity) {
        try {
            // The content callback is detached before the ad is dropped, so the old ad's events no
            // longer reach this provider.
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(null);
                rewardedAd = null;
            }
            Logger2.getInstance().info(Strings.get("", ""));
        } catch (Throwable e) {
            Logger2.getInstance().error(e);
        }
    }


    @Override
    public String getPlacementId() {
        // A fixed prefix plus lastFiveChars of the current ad unit id.
        return Strings.get("", "") + lastFiveChars(adUnitId);
    }


    @Override
    public void show(Activity activity, AdRequest2 loadParams, AdProvider.AdListener2 listener) {
        Logger2.getInstance().info(Strings.get("", ""));
        // loadParams itself must be non-null; with a listener, bad arguments go to onAdFailed, and
        // without one the method throws.
        if (activity == null || loadParams.downloadRecord == null || listener == null) {
            if (listener != null)
                listener.onAdFailed(activity, new AdError2(Strings.get("", "")));
            else
                throw new IllegalArgumentException(Strings.get("", ""));
            return;
        }

        this.listener = listener;
        this.loadParams = loadParams.downloadRecord;

        DownloadRecordStore task = this.loadParams;

        // When the record has no state, the three option fields keep their previous values.
        if (task.state != null) {
            Bundle bundle = (Bundle) task.state;
            debugEnabled = bundle.getBoolean(boolFlagKey);
            placementId = bundle.getString(stringKey, "");
            muted = bundle.getBoolean(secondBoolKey);
        }

        // Options and the debug configuration are applied before SDK initialization, not after it
        // as in the app open provider.
        if (debugEnabled)
            MobileAdsHelper.applyRequestConfiguration();

        // The initialization result is posted to the UI thread before loading or reporting
        // failure.
        MobileAdsHelper.initialize(activity, muted, new InitCallback() {
            @Override
            public void onResult(boolean success) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {

                            Context context = activity.getApplicationContext();

                            try {

                                // A non-String owner throws ClassCastException, which the catch
                                // below reports as a load failure.
                                String location = (String) RewardedAdProvider.this.loadParams.owner;

                                if (AppUpdateChecker.updateInProgress)
                                    Log.e(Strings.get("", ""), Strings.get("", "") + location);

                                adUnitId = location;

                                // A fresh content callback is created for each load;
                                // RewardedLoadCallback attaches it once the ad arrives.
                                RewardedFullScreenCallback callback = new RewardedFullScreenCallback(RewardedAdProvider.this, context, activity);
                                AdRequest.Builder builder = new AdRequest.Builder();

                                if (AppUpdateChecker.isVoiceMuted(context) || AdManager.isSuppressed(context))
                                    restrictedFlag = true;
                                else
                                    restrictedFlag = false;
                                MobileAdsHelper.setMuted(context, restrictedFlag);

                                // The load uses the activity, not the application context, and its
                                // result arrives in RewardedLoadCallback.
                                RewardedAd.load(activity,
                                        adUnitId,
                                        builder.build(), new RewardedLoadCallback(RewardedAdProvider.this, callback, context));

                            } catch (Throwable e) {
                                // Any exception while starting the load becomes a listener failure
                                // plus an error log.
                                AdProvider.AdListener2 listener2 = RewardedAdProvider.this.listener;
                                if (listener2 != null)
                                    listener2.onAdFailed(context, new AdError2(Strings.get("", "")));
                                Logger2.getInstance().error(e);
                            }

                        } else if (listener != null)
                            listener.onAdFailed(activity, new AdError2(Strings.get("", "")));
                    }
                });
            }
        });
    }

    @Override
    public synchronized boolean isReady() {
        // True from a successful load until preload() clears the ad.
        return rewardedAd != null;
    }

    @Override
    public synchronized boolean showAd(final Activity activity) {
        try {
            // Without a cached ad this returns false; nothing is loaded here.
            if (rewardedAd != null) {
                if (!restrictedFlag)
                    AdManager.getInstance().notifyAdShowing(activity);
                Context context = activity.getApplicationContext();
                // An earned reward is forwarded to the listener as onAdClicked with the
                // application context.
                rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        Logger2.getInstance().info(Strings.get("", ""));
                        AdProvider.AdListener2 listener2 = RewardedAdProvider.this.listener;
                        if (listener2 != null)
                            listener2.onAdClicked(context);
                    }
                });
                // True only means show was requested; the outcome arrives through
                // RewardedFullScreenCallback.
                return true;
            }
        } catch (Exception e) {
            // Exceptions are printed and the method falls through to return false.
            e.printStackTrace();
        }

        return false;
    }


    public AdInfo getAdInfo() {
        // Two fixed strings, the current ad unit id and a null last field.
        return new AdInfo(Strings.get("", ""), Strings.get("", ""), adUnitId, null);
    }
}
