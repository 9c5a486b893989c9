/*
 * Runs the load and show cycle for one interstitial holder. requestAd applies a cooldown kept in
 * static fields shared by all subclasses, and skips while a usable or pending loader exists.
 * Otherwise it starts a BannerLoader whose listener updates timestamps and callbacks. showAd
 * checks policy and the subclass reload gate, shows the ready ad through its adapter and stores
 * the show time in ConfigStore. pendingCallback carries the show callback to the listener's
 * dismissal handler.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import ads.mediation.BannerLoader;
import app.ads.InterstitialAdProvider;
import app.settings.SettingsAdapter;
import app.storage.AppPreferences;
import app.tracking.ConfigStore;
import callback.AdLoadCallback;
import callback.AdShowCallback;
import com.google.ads.ADRequestList;
import helper.AdHelper;
import interval.AdIntervalConfig;
import listener.AdEventListener;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import common.Strings;
import helpers.ViewUtils;

import java.util.ArrayList;

import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;

public abstract class TimedAdController extends AdHolder {
    /**
     * Static, so the cooldown spans every subclass instance rather than one ad slot.
     */
    public static long lastLoadTime = 0;
    /**
     * Counts successful loads; while it is exactly 1 the read timeout is the cooldown, otherwise
     * the retry count is used as a millisecond window.
     */
    public static int loadCount = 0;

    public AdShowCallback pendingCallback;

    public abstract String getAdTag();

    public abstract boolean isReloadDue(Context context);

    public abstract void trackAdEvent(Context context);

    public void requestAd(final Activity activity, ArrayList<AdRequest2> adRequests, final AdLoadCallback callback) {
        boolean cooldownActive;

        // At startup both statics are 0, so the elapsed time equals the clock value and no
        // cooldown applies; after the first load, a read timeout of 10,000 refuses any request
        // made within 10,000 ms.
        if (loadCount == 1) {
            int timeout = SettingsAdapter.getInstance().getReadTimeoutMs(activity);
            cooldownActive = System.currentTimeMillis() - lastLoadTime < timeout;

            LogHelper.logWithThread(Strings.get("", "") + loadCount+"   "+(System.currentTimeMillis() - lastLoadTime) + Strings.get("", "") + timeout + Strings.get("", ""));

        } else {
            int retry = SettingsAdapter.getInstance().getRetryCount(activity);
            cooldownActive = System.currentTimeMillis() - lastLoadTime < retry;

            LogHelper.logWithThread(Strings.get("", "") + loadCount+"   "+(System.currentTimeMillis() - lastLoadTime) + Strings.get("", "") + retry + Strings.get("", ""));

        }

        if(cooldownActive) {
            LogHelper.logWithThread(Strings.get("", "") + getAdTag());
            if (callback != null) callback.onAdFailed();
            return;
        }

        boolean shouldSkip = false;
        // An ad already handed to showAd is discarded first, ahead of any validity check, so a
        // fresh one loads.
        if (showingStat2) {
            releaseAd(activity);
            showingStat2 = false;
        } else if (isAdValid(activity)) {
            shouldSkip = true;
        } else if (requestedAt != 0 && System.currentTimeMillis() - requestedAt > AdIntervalConfig.getIntervalMs(activity)) {
            releaseAd(activity);
        } else if (loader != null) {
            shouldSkip = true;
        }

        if (shouldSkip) {
            LogHelper.logWithThread(Strings.get("", "") + getAdTag());
            return;
        }

        // When isPolicyAccepted returns true nothing loads: the caller is told the load failed and
        // any existing loader is released.
        if (PolicyUtils.isPolicyAccepted(activity)) {
            if (callback != null) callback.onAdFailed();
            releaseAd(activity);
            return;
        }

        // onAdLoaded starts both the loadedAt expiry clock and the shared cooldown. Dismissal and
        // failure both release the loader, so it does not block the next requestAd.
        final ADRequestList requests = new ADRequestList(new AdEventListener() {
            @Override
            public void onAdLoaded(Context context, AdInfo adInfo) {
                LogHelper.logWithThread(Strings.get("", "") + getAdTag());
                loadCount++;
                lastLoadTime = System.currentTimeMillis();
                loadedAt = System.currentTimeMillis();
                if (callback != null) callback.onAdLoaded();
            }

            @Override
            public void onAdDismissed(Context context) {
                LogHelper.logWithThread(Strings.get("", "") + getAdTag());

                // Cleared right after delivery, so the dismissal reaches the show callback once.
                if (pendingCallback != null) {
                    pendingCallback.onDismissed();
                    pendingCallback = null;
                }

                releaseAd(activity);
                pendingCallback = null;
            }

            @Override
            public void onAdFailed(AdError2 error) {
                LogHelper.logWithThread(Strings.get("", "") + getAdTag());

                if (callback != null) callback.onAdFailed();
                releaseAd(activity);
                pendingCallback = null;
            }

            @Override
            public void onAdImpression(Context context, AdInfo adInfo) {
                LogHelper.logWithThread(Strings.get("", "") + getAdTag());
                trackAdEvent(context);
            }
        });
        requests.addAll(adRequests);
        loader = new BannerLoader();
        loader.load(activity, requests, true);
        // Stamped for the interval check that later releases a loader that has not produced a
        // usable ad.
        requestedAt = System.currentTimeMillis();
        LogHelper.logWithThread(Strings.get("", "") + getAdTag());
    }


    /**
     * Every refusal reports onResult(false). The checks run in order: policy, then the subclass
     * reload gate, then a null activity, so isReloadDue receives the activity before the null
     * check.
     */
    public void showAd(Activity activity, final AdShowCallback callback) {

        if (PolicyUtils.isPolicyAccepted(activity)) {
            if (callback != null) {
                callback.onResult(false);
                pendingCallback = null;
            }
            releaseAd(activity);
            return;
        }

        if (!isReloadDue(activity)) {
            LogHelper.logWithThread(Strings.get("", "") + getAdTag());
            if (callback != null) {
                callback.onResult(false);
                pendingCallback = null;
            }
            return;
        }

        if (activity == null) {
            if (callback != null) callback.onResult(false);
            pendingCallback = null;
            return;
        }

        // Kept so the load listener's onAdDismissed can pass the dismissal to this caller.
        pendingCallback = callback;

        try {
            if (isAdValid(activity)) {
                // Makes the next requestAd release this loader instead of treating it as reusable.
                showingStat2 = true;
                InterstitialAdProvider.ResultCallback resultCallback = new InterstitialAdProvider.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        LogHelper.logWithThread(Strings.get("", "") + success + ("  " + getAdTag()));

                        if (success) {
                            if (callback != null) callback.onResult(true);
                            if (activity != null) {
                                boolean autoEnabled = AppPreferences.getInstance(activity).autoEnabled;
                                // showCount is a static in AdHelper, incremented here on each
                                // successful show; the message appears only when the count reaches
                                // 2, and only with the auto flag set.
                                if (++AdHelper.showCount == 2 && autoEnabled) {
                                    ViewUtils.showMessage(activity, Strings.get("", ""));
                                }
                            }
                        } else {
                            if (callback != null) callback.onResult(false);
                            pendingCallback = null;
                        }
                        // Zero makes isAdValid skip the age check for this loader from now on.
                        loadedAt = 0;
                    }


                };
                InterstitialAdProvider provider = loader.adapter;
                // When no ready provider exists, the same callback runs with false directly, so
                // the caller hears back either way.
                if (provider != null && provider.isAdReady()) {
                    provider.showProgress = false;
                    provider.progressDelayMs = 3000;
                    provider.loadAd(activity, resultCallback);
                } else {
                    resultCallback.onResult(false);
                }
                // Recorded whenever a valid ad was found, even if the provider then declined; both
                // subclasses' isReloadDue read this time to space out shows.
                ConfigStore.getInstance(activity).lastTime = System.currentTimeMillis();
                ConfigStore.getInstance(activity).save(activity);
            } else {
                if (callback != null) {
                    callback.onResult(false);
                    pendingCallback = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(false);
                pendingCallback = null;
            }
        }
    }
}
