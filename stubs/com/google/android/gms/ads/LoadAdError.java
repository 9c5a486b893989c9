// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is an ad service
// that is not rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** The stand-in's only answer: no ad could be had. */
    static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad available (stand-in ad SDK)");
    }

    /** Runs the failure answer on the main looper, as the SDK answers its loads. */
    public static void postOnMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
