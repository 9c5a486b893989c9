// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is an ad service
// that is not rebuilt here: only the members the app calls. Loads answer on the main looper that no ad could be had.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
