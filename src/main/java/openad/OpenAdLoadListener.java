/*
 * Reacts to load events of the app-open ad. A failed load is logged and the controller's ad is
 * released, a ready ad is only logged, and clicks and closes are ignored.
 */
package openad;

import android.app.Activity;
import android.content.Context;

import callbacks.AdEventListener;
import model.AdError2;
import model.AdInfo;
import whatsapp.scan.whatscan.util.LogHelper;

/** Hears the app-open waterfall: a failed load is released so that the next return to the app asks again. */
public class OpenAdLoadListener implements AdEventListener {
    public final OpenAdController controller;
    public final Activity activity;

    public OpenAdLoadListener(OpenAdController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(AdError2 error) {
        LogHelper.logWithThread("app-open ad failed to load: " + error);
        // Release clears the controller's ad and resets its load time to 0, so isAdReady is false
        // until a new load is started.
        controller.release(activity);
    }

    @Override
    public void onAdClicked(Context context, AdInfo adInfo) {
    }

    @Override
    public void onAdReady(Context context, AdInfo adInfo) {
        LogHelper.logWithThread("app-open ad loaded");
    }

    @Override
    public void onAdClosed(Context context) {
    }
}
