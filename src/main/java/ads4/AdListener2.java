/*
 * Reacts to ad events for the shared AdManager. A load records the current time, which
 * AdManager.isReady uses to expire the ad. A close or a failure logs a decoded message and
 * releases the ad through AdManager.destroy with the stored activity. Clicks are ignored.
 */
package ads4;

import android.app.Activity;
import android.content.Context;

import adevents.AdEventListener;

import model.AdError2;
import model.AdInfo;

import common.Strings;

import whatsapp.scan.whatscan.util.LogHelper;

public class AdListener2 implements AdEventListener {
    public final AdManager manager;
    public final Activity activity;

    public AdListener2(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdClosed(Context context) {
        LogHelper.logWithThread(Strings.decode("", ""));

        manager.destroy(activity);
    }

    @Override
    public void onAdLoaded(Context context, AdInfo info) {
        // isReady measures the ad's age from this timestamp.
        manager.loadedAt=System.currentTimeMillis();
        LogHelper.logWithThread(Strings.decode("", ""));

    }

    @Override
    public void onAdClicked(Context context, AdInfo info) {

    }

    @Override
    public void onAdFailed(AdError2 error2) {
        LogHelper.logWithThread(Strings.decode("", ""));

        manager.destroy(activity);
    }
}
