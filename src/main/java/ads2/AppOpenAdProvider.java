/*
 * Wraps a Mobile Ads SDK app open ad behind the app's interstitial provider interface. show()
 * checks its arguments, stores the listener and download record, initializes the SDK and, on
 * success, calls load() on the UI thread. load() reads options from the record's Bundle, takes the
 * ad unit from the record's owner and starts AppOpenAd.load with an AppOpenLoadCallback, which
 * fills appOpenAd and loadTimeMillis. loadAd() later shows the cached ad only while isAdReady()
 * holds, and wires a content callback that reports to AdManager, the listener and the caller's
 * ResultCallback. The public fields are state shared with the load callback and the paid-event
 * listener.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import admanager.AdManager;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import app.ads.AdProvider;
import app.ads.InterstitialAdProvider;
import app.downloads.DownloadRecordStore;
import app.update.AppUpdateChecker;
import app.logging.Logger2;
import common.Strings;

public class AppOpenAdProvider extends InterstitialAdProvider {

    static {
        Strings.get("", "");
    }

    /**
     * Bundle keys read in load(): boolFlagKey sets debugEnabled, stringKey sets placementId and
     * secondBoolKey sets muted.
     */
    public static final String boolFlagKey = Strings.get("", "");
    public static final String stringKey = Strings.get("", "");
    public static final String secondBoolKey = Strings.get("", "");

    /**
     * Cached ad, set by AppOpenLoadCallback on a successful load and cleared on dismissal, on a
     * failed load, by preload() or when isAdReady() finds it expired.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Starts empty rather than null and is replaced in load() by the record's owner.
     */
    public String adUnitId = "";
    public boolean muted;
    public boolean debugEnabled;
    public String placementId;
    public AdProvider.AdListener2 listener;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public DownloadRecordStore loadParams;
    /**
     * Wall-clock millis of the last successful load; -1 means no ad has loaded yet.
     */
    public long loadTimeMillis = -1;
    /**
     * Recomputed on every load; when set, AdManager gets no show or dismiss notifications for this
     * ad.
     */
    public boolean restrictedFlag = false;


    public AppOpenAdProvider() {

    }


    @Override
    public void preload(Activity activity) {
        try {
            // Drops the cached ad and callbacks without starting a new load, so the next show()
            // call must load again.
            appOpenAd = null;
            listener = null;
            loadCallback = null;
            Logger2.getInstance().info(Strings.get("", ""));
        } catch (Throwable e) {
            Logger2.getInstance().error(e);
        }
    }


    @Override
    public String getPlacementId() {
        return Strings.get("", "") + lastFiveChars(adUnitId);
    }


    @Override
    public void show(Activity activity, AdRequest2 loadParams, AdProvider.AdListener2 listener) {
        Logger2.getInstance().info(Strings.get("", ""));
        // loadParams itself is dereferenced here and must be non-null; with a listener, bad
        // arguments are reported through onAdFailed, and without one the method throws instead.
        if (activity == null || loadParams.downloadRecord == null || listener == null) {
            if (listener != null) {
                listener.onAdFailed(activity, new AdError2(Strings.get("", "")));
            } else
                throw new IllegalArgumentException(Strings.get("", ""));
            return;
        }
        this.listener = listener;
        this.loadParams = loadParams.downloadRecord;
        // Loading starts only after SDK initialization; the result is posted to the UI thread
        // before load() or the failure report runs.
        MobileAdsHelper.initialize(activity, muted, new InitCallback() {
            @Override
            public void onResult(boolean success) {
                Logger2.getInstance().info(Strings.get("", "") + success);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            // Reads the field rather than the parameter, so if show() is called
                            // again before initialization finishes, the newer record is loaded.
                            AppOpenAdProvider.this.load(activity, AppOpenAdProvider.this.loadParams);
                        } else if (listener != null)
                            listener.onAdFailed(activity, new AdError2(Strings.get("", "")));
                    }
                });
            }
        });
    }


    //判断广告是否可用
    @Override
    public boolean isAdReady() {
        //广告时效
        if (System.currentTimeMillis() - loadTimeMillis > 4 * 3600000) {
            // Ads older than four hours (4 × 3,600,000 = 14,400,000 ms) are discarded. With
            // loadTimeMillis still -1 the difference is larger than that, so a provider that never
            // loaded also returns false here.
            appOpenAd = null;
            return false;
        }

        return appOpenAd != null;
    }


    @Override
    public void loadAd(final @NonNull Activity activity, final ResultCallback callback) {

        // For a non-null activity this always holds; a null activity fails it, because instanceof
        // is false for null.
        if (!(activity instanceof Activity)) {
            throw new IllegalArgumentException(Strings.get("", ""));
        }

        // isAdReady() can null an expired ad, so it must run before appOpenAd is dereferenced
        // below.
        if (isAdReady()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing on dismissal makes isAdReady() false until the next load,
                            // so one loaded ad is shown at most once by this method.
                            appOpenAd = null;  //广告状态置空
                            if (activity == null) return;

                            // Matches the guard before notifyAdShowing, so AdManager sees paired
                            // show and dismiss calls only for unrestricted ads.
                            if (!restrictedFlag)
                                AdManager.getInstance().notifyAdDismissed(activity);

                            Logger2.getInstance().info(Strings.get("", ""));

                            if (listener != null) {
                                listener.onAdClosed(activity);
                            }
                        }

                        //广告展示失败
                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Uses the same lock as AppOpenLoadCallback, so this report does not
                            // interleave with a load result updating the provider.
                            synchronized (lock) {
                                if (activity == null) return;

                                if (!restrictedFlag)
                                    AdManager.getInstance().notifyAdDismissed(activity);

                                Logger2.getInstance().info(Strings.get("", "") + adError.getMessage());
                                // A show failure reports false to the caller; the listener is not
                                // called on this path.
                                if (callback != null)
                                    callback.onResult(false);
                            }
                        }

                        //广告已显示
                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                            Logger2.getInstance().info(Strings.get("", ""));
                        }

                        //广告展示成功
                        @Override
                        public void onAdShowedFullScreenContent() {
                            synchronized (lock) {
                                if (activity == null) return;
                                Logger2.getInstance().info(Strings.get("", ""));
                                // The caller learns true once the ad is on screen, not when it is
                                // dismissed.
                                if (callback != null)
                                    callback.onResult(true);
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // A click is forwarded to the listener as onAdLoaded with this
                            // provider's AdInfo; the field is read once so the check and the call
                            // use the same reference.
                            AdProvider.AdListener2 listener2 = AppOpenAdProvider.this.listener;
                            if (listener2 != null)
                                listener2.onAdLoaded(activity, getAdInfo());
                            Logger2.getInstance().info(Strings.get("", ""));
                        }
                    };
            // The content callback is attached before show() so the first full-screen events reach
            // it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            if (!restrictedFlag)
                AdManager.getInstance().notifyAdShowing(activity);
            appOpenAd.show(activity);
        } else {
            // Without a ready ad the caller gets false at once; nothing is loaded here.
            if (callback != null) callback.onResult(false);
        }
    }


    public AdInfo getAdInfo() {
        // Two fixed strings, the current ad unit id and a null last field.
        return new AdInfo(Strings.get("", ""), Strings.get("", ""), adUnitId, null);
    }


    //加载广告
    void load(Activity activity, DownloadRecordStore loadParams) {

        // When the record has no state, debugEnabled, placementId and muted keep their previous
        // values.
        if (loadParams.state != null) {
            Bundle bundle = (Bundle) loadParams.state;
            debugEnabled = bundle.getBoolean(boolFlagKey);
            placementId = bundle.getString(stringKey, "");
            muted = bundle.getBoolean(secondBoolKey);
        }

        // The application context is handed to the load callback so it does not keep the activity.
        Context context = activity.getApplicationContext();

        // The debug configuration is applied before the request is built.
        if (debugEnabled)
            MobileAdsHelper.applyRequestConfiguration();

        try {

            // A non-String owner throws ClassCastException, which the catch below reports as a
            // load failure.
            String location = (String) loadParams.owner;

            // Only logs while an update runs; loading still continues.
            if (AppUpdateChecker.updateInProgress)
                Log.e(Strings.get("", ""), Strings.get("", "") + location);

            adUnitId = location;
            AdRequest.Builder request = new AdRequest.Builder();
            loadCallback = new AppOpenLoadCallback(this, context);

            // Example: with voice muted or ads suppressed, restrictedFlag becomes true and is
            // passed to setMuted; otherwise false is passed.
            if (AppUpdateChecker.isVoiceMuted(context) || AdManager.isSuppressed(context))
                restrictedFlag = true;
            else
                restrictedFlag = false;
            MobileAdsHelper.setMuted(context, restrictedFlag);

            // Returns at once; the outcome arrives in AppOpenLoadCallback.
            AppOpenAd.load(
                    context, adUnitId,
                    request.build(),
                    loadCallback);
        } catch (Throwable e) {
            // Any exception while preparing or starting the load goes to the listener as a failure
            // with the application context, then to the error log.
            if (listener != null)
                listener.onAdFailed(context, new AdError2(Strings.get("", "")));
            Logger2.getInstance().error(e);
        }
    }

}
