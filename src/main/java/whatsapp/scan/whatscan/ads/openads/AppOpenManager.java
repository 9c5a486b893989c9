package whatsapp.scan.whatscan.ads.openads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import adapter.AdAdapter;
import ads.AdLoader2;
import adsource.AdSource;
import util.Preconditions2;
import base.BaseActivity;
import app.tracking.ConfigStore;
import format.AdFormat;
import fullscreen.FullScreenAdState;
import app.ads3.InterstitialAds;
import app.ads3.ResultInterstitialAd;
import app.ads3.ScanInterstitialAd;
import interval.AdIntervalConfig;
import mediation.MediationAd;
import mediation.OpenMediationAd;
import openad.OpenAdController;
import openad.OpenAdLoadListener;
import openad.OpenAdShowCallback;
import config.Prefs;
import slot.AdSlot;
import app.storage.AppPreferences;
import common.Strings;

import androidx.lifecycle.f_2;
import androidx.lifecycle.l_2;
import androidx.lifecycle.v_2;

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

public class AppOpenManager implements f_2, Application.ActivityLifecycleCallbacks {
    public Activity currentActivity;
    public MyApp app;

    public AppOpenManager(MyApp app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);

        v_2.i.f.a(AppOpenManager.this);
    }



    @Override
    public void g(l_2 owner) {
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
                if (PolicyUtils.isPolicyAccepted(activity)) {
                    controller.release(activity);
                } else if (controller.isAdReady(activity)) {
                    MediationAd ad = controller.ad;
                    OpenAdShowCallback showCallback = new OpenAdShowCallback(controller);
                    AdAdapter adapter = ad.adapter;
                    if (adapter != null && adapter.isLoaded()) {
                        ad.adapter.show(activity, showCallback);
                    } else {
                        showCallback.onComplete(false);
                    }
                    controller.lastShowTime = 0L;
                }
            }
        }
    }

    public final boolean canShowAppOpenAd() {
        if (currentActivity != null && isAdAllowedActivity()) {
            String tag = InterstitialAds.tag;
            if (ScanInterstitialAd.getInstance().currentAd == null
                    && ResultInterstitialAd.getInstance().currentAd == null) {
                FullScreenAdState adState = FullScreenAdState.getInstance();
                LogHelper.logWithThread(Strings.decode("", "") + adState.showing);
                if (!adState.showing && !AppFlags.openAdPaused && !AppFlags.openAdSuppressed) {
                    if (currentActivity instanceof BaseActivity) {
                        return ((BaseActivity) currentActivity).allowOpenAd();
                    }
                    return true;
                }
            }
        }
        return false;
    }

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
        if (!isAdAllowedActivity() || PolicyUtils.shouldShowPolicy(activity)) {
            return;
        }
        String source = PolicyUtils.source;

        LogHelper.logWithThread(Strings.decode("", ""));

        OpenAdController controller = OpenAdController.getInstance();
        String inAppPhone = ConfigStore.getInstance(app).enabled ? ConfigStore.getInstance(app).userPhone : "";
        boolean autoEnabled = AppPreferences.getInstance(activity).autoEnabled;

        String c = AdLoader2.stringKeyA5;
        String countryCode = Preconditions2.getCountryCode(app);
        ArrayList<AdSource> Select = countryCode.equals(Strings.decode("", "")) ? autoEnabled ? AdLoader2.loadOpenAds(app, inAppPhone, new AdFormat(AdLoader2.stringKeyUpperX),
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

        if (PolicyUtils.isPolicyAccepted(activity)) {
            controller.release(activity);
        } else {
            int interval = Prefs.getInstance().getInt(activity, Strings.decode("", ""), 1000);
            int minInterval = ConfigStore.getInstance(activity).enabled ? 5000 : interval;
            if (System.currentTimeMillis() - controller.lastShowTime <= minInterval) {
                LogHelper.logWithThread(Strings.decode("", ""));
            } else {
                // a ready ad, or one that is still loading and not yet expired, needs no new request
                boolean hasAd = false;
                if (!controller.isAdReady(activity)) {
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
                    ADRequestList requestList = new ADRequestList(new OpenAdLoadListener(controller, activity));
                    requestList.addAll(Select);
                    (controller.ad = new OpenMediationAd()).load(activity, requestList, true);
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
        currentActivity = null;
    }


    @Override
    public void a(l_2 owner) {
    }

    @Override
    public void b(l_2 owner) {
    }

    @Override
    public void d(l_2 owner) {
    }

    @Override
    public void e(l_2 owner) {
    }

    @Override
    public void f(l_2 owner) {
    }
}
