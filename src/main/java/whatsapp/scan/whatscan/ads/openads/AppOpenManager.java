/*
 * Shows and preloads app-open ads by tracking the foreground activity. The activity callbacks keep
 * currentActivity up to date. On each resume of an allowed activity, the code picks a set of ad
 * requests by country code and autoEnabled, then starts a load unless an ad is ready, still
 * loading or was shown too recently. The process-level onStart, dispatched when the app comes to
 * the foreground, either opens the subscribe screen or shows the ready ad through
 * OpenAdController. The constructor registers both observers, so one instance serves the whole
 * process.
 */
package whatsapp.scan.whatscan.ads.openads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import admanager.AdManager;
import ads.mediation.BannerLoader;
import app.ads.InterstitialAdProvider;
import ads.AdLoader2;
import model.AdRequest2;
import util.Preconditions2;
import base.BaseActivity;
import app.tracking.ConfigStore;
import formats.AdFormat;
import app.ads3.InterstitialAds;
import app.ads3.ResultInterstitialAd;
import app.ads3.ScanInterstitialAd;
import interval.AdIntervalConfig;
import openad.OpenAdController;
import openad.OpenAdLoadListener;
import openad.OpenAdShowCallback;
import config.Prefs;
import slots.AdSlot;
import app.storage.AppPreferences;
import common.Strings;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.ads.ADRequestList;
import com.google.android.gms.ads.AdActivity;

import java.util.ArrayList;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;
import whatsapp.scan.whatscan.util.AppFlags;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;

public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The activity most recently started or resumed; any activity's destroy sets it to null, so it
     * can be null while other activities are still alive.
     */
    public Activity currentActivity;
    public MyApp app;

    /**
     * Registers for both per-activity callbacks and process lifecycle events; each construction
     * adds another registration.
     */
    public AppOpenManager(MyApp app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(AppOpenManager.this);
    }



    @Override
    public void onStart(LifecycleOwner owner) {
        // canShowCr becomes true only for these three screens in the states read here, and it
        // decides whether the subscribe screen is skipped.
        boolean canShowCr = false;

        if (currentActivity instanceof WhatsWebHowToActivity) {
            WhatsWebHowToActivity scanWebHowToActivity = (WhatsWebHowToActivity) currentActivity;

            canShowCr = scanWebHowToActivity.openWebOnFinish;
        } else if (currentActivity instanceof WhatsWebActivity) {
            WhatsWebActivity scanWebActivity = (WhatsWebActivity) currentActivity;

            canShowCr = scanWebActivity.fromMain;
        } else if (currentActivity instanceof FeedBackActivity) {
            canShowCr = true;
        }

        // When an ad may show and the policy must be shown, any screen other than those three
        // opens the subscribe screen and the ad is skipped.
        if (canShowAppOpenAd() && PolicyUtils.shouldShowPolicy(currentActivity)) {
            String source = PolicyUtils.source;
            if (!canShowCr) {
                SubscribeActivity.start(currentActivity, Strings.decode("", ""));
                return;
            }
        }

        if (canShowAppOpenAd()) {
            OpenAdController controller = OpenAdController.getInstance();
            Activity activity = currentActivity;
            if (activity != null) {
                // With the policy accepted, the cached ad is released instead of shown.
                if (PolicyUtils.isPolicyAccepted(activity)) {
                    controller.release(activity);
                } else if (controller.isAdReady(activity)) {
                    BannerLoader ad = controller.ad;
                    OpenAdShowCallback showCallback = new OpenAdShowCallback(controller);
                    InterstitialAdProvider adapter = ad.adapter;
                    // The ad is shown through the adapter only if it reports ready; otherwise the
                    // callback is told that the show failed.
                    if (adapter != null && adapter.isAdReady()) {
                        ad.adapter.loadAd(activity, showCallback);
                    } else {
                        showCallback.onComplete(false);
                    }
                    // Setting lastShowTime to 0 makes the next resume's interval check pass at
                    // once, because the elapsed time then exceeds any minInterval.
                    controller.lastShowTime = 0L;
                }
            }
        }
    }

    /**
     * Every condition must hold: a current activity of an allowed type, no scan or result
     * interstitial loader, no full-screen ad showing, and neither AppFlags pause flag set. A
     * BaseActivity can still refuse through allowOpenAd.
     */
    public final boolean canShowAppOpenAd() {
        if (currentActivity != null && isAdAllowedActivity()) {
            String tag = InterstitialAds.tag;
            if (ScanInterstitialAd.getInstance().loader == null
                    && ResultInterstitialAd.getInstance().loader == null) {
                AdManager adState = AdManager.getInstance();
                LogHelper.logWithThread(Strings.decode("", "") + adState.fullScreenShowing);
                if (!adState.fullScreenShowing && !AppFlags.openAdPaused && !AppFlags.openAdSuppressed) {
                    if (currentActivity instanceof BaseActivity) {
                        return ((BaseActivity) currentActivity).allowOpenAd();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Excludes the splash screen, the Google Mobile Ads activity and the billing proxy activity;
     * canShowAppOpenAd depends on this check.
     */
    public final boolean isAdAllowedActivity() {
        return currentActivity != null
                && !(currentActivity instanceof SplashActivity)
                && !(currentActivity instanceof AdActivity)
                && !(currentActivity instanceof ProxyBillingActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        currentActivity = activity;
        // Preloading happens only on allowed activities that are not due to show the policy.
        if (!isAdAllowedActivity() || PolicyUtils.shouldShowPolicy(activity)) {
            return;
        }
        String source = PolicyUtils.source;

        LogHelper.logWithThread(Strings.decode("", ""));

        OpenAdController controller = OpenAdController.getInstance();
        // The phone value is used only when ConfigStore is enabled; otherwise it is empty.
        String inAppPhone = ConfigStore.getInstance(app).enabled ? ConfigStore.getInstance(app).userPhone : "";
        boolean autoEnabled = AppPreferences.getInstance(activity).autoEnabled;

        String c = AdLoader2.stringKeyA5;
        String countryCode = Preconditions2.getCountryCode(app);
        // The country code is compared with two decoded strings, and autoEnabled chooses between
        // two request sets in each case. That gives six combinations, each with one format and
        // three slots. The list is built even when no load follows.
        ArrayList<AdRequest2> Select = countryCode.equals(Strings.decode("", "")) ? autoEnabled ? AdLoader2.loadOpenAds(app, inAppPhone, new AdFormat(AdLoader2.stringKeyUpperX),
                new AdSlot(app, AdLoader2.stringKeyR2, 1),
                new AdSlot(app, AdLoader2.stringKeyS2, 1),
                new AdSlot(app, AdLoader2.stringKeyT2, 1))
                : AdLoader2.loadOpenAds(app, inAppPhone, new AdFormat(AdLoader2.stringKeyUpperW),
                new AdSlot(app, AdLoader2.stringKeyO2, 1),
                new AdSlot(app, AdLoader2.stringKeyP2, 1),
                new AdSlot(app, AdLoader2.stringKeyQ2, 1))
                : countryCode.equals(Strings.decode("", "")) ? autoEnabled ? AdLoader2.loadOpenAds(app, inAppPhone, new AdFormat(AdLoader2.stringKeyZ),
                new AdSlot(app, AdLoader2.stringKeyX2, 1),
                new AdSlot(app, AdLoader2.stringKeyY2, 1),
                new AdSlot(app, AdLoader2.stringKeyZ2, 1))
                : AdLoader2.loadOpenAds(app, inAppPhone, new AdFormat(AdLoader2.stringKeyUpperY),
                new AdSlot(app, AdLoader2.stringKeyU2, 1),
                new AdSlot(app, AdLoader2.stringKeyV2, 1),
                new AdSlot(app, AdLoader2.stringKeyW2, 1))
                : autoEnabled ? AdLoader2.loadOpenAds(app, inAppPhone, new AdFormat(AdLoader2.stringKeyUpperV), new AdSlot(app, AdLoader2.stringKeyL2, 1),
                new AdSlot(app, AdLoader2.stringKeyM2, 1),
                new AdSlot(app, AdLoader2.stringKeyN2, 1))
                : AdLoader2.loadOpenAds(app, inAppPhone, new AdFormat(AdLoader2.stringKeyUpperU), new AdSlot(app, AdLoader2.stringKeyI2, 1),
                new AdSlot(app, AdLoader2.stringKeyJ2, 1),
                new AdSlot(app, AdLoader2.stringKeyK2, 1));

        // With the policy accepted, any cached ad is released and nothing is loaded.
        if (PolicyUtils.isPolicyAccepted(activity)) {
            controller.release(activity);
        } else {
            // Minimum gap in ms since the last show: 5000 when ConfigStore is enabled, otherwise
            // the stored value (default 1000). For example, an ad shown 3000 ms ago with
            // ConfigStore enabled gives 3000 <= 5000, so nothing loads.
            int interval = Prefs.getInstance().getInt(activity, Strings.decode("", ""), 1000);
            int minInterval = ConfigStore.getInstance(activity).enabled ? 5000 : interval;
            if (System.currentTimeMillis() - controller.lastShowTime <= minInterval) {
                LogHelper.logWithThread(Strings.decode("", ""));
            } else {
                // a ready ad, or one that is still loading and not yet expired, needs no new request
                boolean hasAd = false;
                if (!controller.isAdReady(activity)) {
                    // A loadTime of 0 means no load has been timed. A load older than the timeout
                    // is released, and because hasAd stays false, a new load starts right after.
                    if (controller.loadTime != 0L
                            && System.currentTimeMillis() - controller.loadTime > AdIntervalConfig.getTimeout(activity)) {
                        controller.release(activity);
                    } else if (controller.ad != null) {
                        hasAd = true;
                    }
                } else {
                    hasAd = true;
                }
                if (hasAd) {
                    LogHelper.logWithThread(Strings.decode("", ""));
                } else {
                    // controller.ad is assigned before load starts and loadTime after it; the
                    // ready, loading and timeout checks above read both on later resumes.
                    ADRequestList requestList = new ADRequestList(new OpenAdLoadListener(controller, activity));
                    requestList.addAll(Select);
                    (controller.ad = new BannerLoader()).load(activity, requestList, true);
                    controller.loadTime = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any activity's destroy clears the reference, even if that activity was not the current
        // one.
        currentActivity = null;
    }


    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }
}
