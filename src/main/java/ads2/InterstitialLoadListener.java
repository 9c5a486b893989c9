/*
 * Receives the outcome of an interstitial load started by InterstitialLoadRunnable and writes it
 * back into the shared InterstitialAdProvider. A failure is reported to the provider's listener
 * with the SDK code and message. A success stores the ad, which makes isAdReady return true and
 * lets showAd display it, and then attaches a paid-event listener.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import model.AdError2;
import app.logging.Logger2;
import common.Strings;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final InterstitialAdProvider adWrapper;
    public final Context context;

    public InterstitialLoadListener(InterstitialAdProvider adWrapper, Context context) {
        super();
        this.adWrapper = adWrapper;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        if (adWrapper.callback != null) {
            // The error text joins the SDK error code and message, and the provider's ad field is
            // left as it was.
            adWrapper.callback.onAdFailed(context, new AdError2(Strings.text("", "") + loadAdError.getCode() + Strings.text("", "") + loadAdError.getMessage()));
        }

        Logger2.getInstance().log(Strings.text("", ""));
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);

        // The ad is stored before the listener is told, so a listener that shows the ad straight
        // away finds it already set.
        adWrapper.ad = interstitialAd;

        if (adWrapper.callback != null) {
            adWrapper.callback.onAdViewReady(context, null, adWrapper.createAdInfo());
            // This check sits inside the callback test, so paid events are only tracked when a
            // listener was registered.
            if(adWrapper.ad != null) {
                adWrapper.ad.setOnPaidEventListener(new InterstitialPaidListener(this));
            }
        }


        Logger2.getInstance().log(Strings.text("", ""));
    }


}
