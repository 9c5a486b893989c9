// Stand-in for the Vungle / Liftoff ads SDK (com.vungle:vungle-ads), an ad service that is not served or
// rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        adListener = listener;
    }

    @Override
    protected BaseAdListener currentListener() {
        return adListener;
    }

    /** Nothing was loaded, so nothing plays. */
    public void play(Context context) {
        if (adListener != null) {
            adListener.onAdFailedToPlay(this, new VungleError(10002, "No ad to play (stand-in ad SDK)"));
        }
    }
}
