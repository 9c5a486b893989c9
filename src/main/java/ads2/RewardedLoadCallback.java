/*
 * Receives the result of RewardedAd.load for one RewardedAdProvider. On failure it logs the code
 * and message and passes them to the listener. On success it stores the ad in the provider,
 * attaches the given full-screen callback, tells the listener the ad is ready and attaches a
 * RewardedPaidListener. Unlike the app open load callback, it takes no lock.
 */
package ads2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;

import model.AdError2;
import app.ads.AdProvider;
import app.logging.Logger2;
import common.Strings;

public class RewardedLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final RewardedAdProvider provider;
    public final FullScreenContentCallback contentCallback;
    public final Context context;

    public RewardedLoadCallback(RewardedAdProvider provider, FullScreenContentCallback contentCallback, Context context) {
        this.provider = provider;
        this.contentCallback = contentCallback;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Logger2.getInstance().info(Strings.get("", "") + loadAdError.getCode() + Strings.get("", "") + loadAdError.getMessage());
        AdProvider.AdListener2 listener2 = provider.listener;
        if (listener2 != null) {
            // The failure text joins a prefix, the SDK error code, a separator and the message.
            listener2.onAdFailed(context, new AdError2(Strings.get("", "") + loadAdError.getCode() + Strings.get("", "") + loadAdError.getMessage()));
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        super.onAdLoaded(ad);
        provider.rewardedAd = ad;
        // The content callback is attached before the listener hears the ad is ready, so a show
        // started from onAdViewReady already reports its events.
        ad.setFullScreenContentCallback(contentCallback);
        Logger2.getInstance().info(Strings.get("", ""));
        AdProvider.AdListener2 listener2 = provider.listener;
        if (listener2 != null) {
            listener2.onAdViewReady(context, null, provider.getAdInfo());
            // The paid-event listener is attached only when a listener exists.
            if (provider.rewardedAd != null) {
                provider.rewardedAd.setOnPaidEventListener(new RewardedPaidListener(this));
            }
        }
    }
}
