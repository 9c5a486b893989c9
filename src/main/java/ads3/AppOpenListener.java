/*
 * Reports app-open ad results to an AppOpenManager2 and to the Flutter app bridge. Loads and
 * failures both clear the manager's loading flag, and failures also drop its loader. Each outcome
 * is sent through notifyAppState as true or false when the bridge exists, and a show is counted
 * and tracked through AdTracker unless its activity is closing.
 */
package ads3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lib.flutter.encrypt.FlutterAppApi;

import app.bootstrap.FlutterBootstrap;

import common.Strings;

import tracking.AdTracker;

import whatsapp.scan.whatscan.util.LogHelper;

import model.AdError2;
import model.AdInfo;

import ads.listener.AdListener2;

public class AppOpenListener implements AdListener2
{
    public final AppOpenManager2 manager;

    public AppOpenListener(AppOpenManager2 manager)
    {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Context context, View view, AdInfo adInfo)
    {
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", ""));
        this.manager.isLoading = false;
        FlutterAppApi appApi = FlutterBootstrap.appApi;
        // The bridge may not be set up yet, in which case the result is only logged;
        // NullSupplier.ZERO is a provider whose invoke returns null.
        if (appApi != null)
            appApi.notifyAppState(Strings.decode("", ""), true, NullSupplier.ZERO);

    }

    @Override
    public void onAdFailed(AdError2 error)
    {
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", "") + error.toString());
        AppOpenManager2 appOpenManager = this.manager;
        appOpenManager.appOpenAd = null;
        appOpenManager.isLoading = false;
        FlutterAppApi appApi = FlutterBootstrap.appApi;
        if (appApi != null)
            appApi.notifyAppState(Strings.decode("", ""), false, NullSupplier.ZERO);
    }

    @Override
    public void onAdShown(Context context, AdInfo adInfo)
    {
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", ""));
        String tag = AdTracker.TAG;
        // Shows on a finishing or destroyed activity are neither counted nor tracked, while any
        // other context, including one that is not an activity, is.
        if(context instanceof Activity) {
            Activity activity = (Activity) context;
            if(activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        AdTracker.count++;
        LogHelper.logPlainPair(AdTracker.TAG, Strings.decode("", ""));
        AdTracker.track(context, Strings.decode("", ""));
    }
}
