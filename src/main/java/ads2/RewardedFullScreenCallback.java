/*
 * Relays full-screen events of one loaded rewarded ad to AdManager, the provider's listener and
 * the log. Both dismissal and failure to show report onAdClosed and then call the provider's
 * preload(), which detaches this callback and drops the ad, so each loaded ad ends after one show
 * attempt. AdManager is not notified when the provider's restrictedFlag is set.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import admanager.AdManager;
import app.ads.AdProvider;
import app.logging.Logger2;
import common.Strings;

public class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final RewardedAdProvider provider;
    public final Context context;
    public final Activity activity;

    public RewardedFullScreenCallback(RewardedAdProvider provider, Context context, Activity activity) {
        this.provider = provider;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Logger2.getInstance().info(Strings.get("", ""));
        // Matches the guard on notifyAdShowing in showAd(), so show and dismiss notifications stay
        // paired.
        if (!provider.restrictedFlag) AdManager.getInstance().notifyAdDismissed(context);
        AdProvider.AdListener2 listener2 = provider.listener;
        if (listener2 != null)
            listener2.onAdClosed(context);
        // After this, isReady() is false until a new show() call loads another ad.
        provider.preload(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        if (!provider.restrictedFlag) AdManager.getInstance().notifyAdDismissed(context);
        // Logs the code and message; the listener is told the ad closed, not that it failed.
        Logger2.getInstance().info(Strings.get("", "") + adError.getCode() + Strings.get("", "") + adError.getMessage());
        AdProvider.AdListener2 listener2 = provider.listener;
        if (listener2 != null)
            listener2.onAdClosed(context);
        provider.preload(activity);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger2.getInstance().info(Strings.get("", ""));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Logger2.getInstance().info(Strings.get("", ""));
        AdProvider.AdListener2 listener2 = provider.listener;
        // Reported once the ad is on screen, before any reward or dismissal.
        if (listener2 != null)
            listener2.onAdShown(context);
    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // A click is forwarded to the listener as onAdLoaded with the provider's AdInfo.
        AdProvider.AdListener2 listener2 = provider.listener;
        if (listener2 != null)
            listener2.onAdLoaded(context, provider.getAdInfo());
        Logger2.getInstance().info(Strings.get("", ""));
    }
}
