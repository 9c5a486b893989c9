/*
 * Passes the SDK's rewarded-ad events on to the listener of the adapter that created this object,
 * together with the application context. Each forward checks that listener for null first, so
 * events are dropped while none is set; failures and the reward are also logged.
 */
package app.vungle;

import android.content.Context;

import com.vungle.ads.BaseAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;

import app.logging.Logger2;
import model.AdError2;

/** Reports a Vungle rewarded ad to the waterfall, as VungleInterstitialListener does, plus the reward. */
public class VungleRewardedListener implements RewardedAdListener {
    /**
     * The adapter's listener is read on every event, so a listener set later still gets the events
     * that follow.
     */
    public final VungleRewardedAdapter adapter;
    public final Context appContext;

    public VungleRewardedListener(VungleRewardedAdapter adapter, Context appContext) {
        this.adapter = adapter;
        this.appContext = appContext;
    }

    @Override
    public void onAdRewarded(BaseAd baseAd) {
        if (adapter.listener != null) adapter.listener.onAdClicked(appContext);
        Logger2.getInstance().log("vungle rewarded: reward earned");
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        if (adapter.listener != null) adapter.listener.onAdClosed(appContext);
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        // The failure is logged before the close, so a failed play reaches the listener as a close
        // and not as an error.
        Logger2.getInstance().log("vungle rewarded: failed to play " + adError.getCode() + " " + adError.getLocalizedMessage());
        if (adapter.listener != null) adapter.listener.onAdClosed(appContext);
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        // The message is built once and used both in the AdError2 and in the log line.
        String message = "vungle rewarded: failed to load " + adError.getCode() + " " + adError.getLocalizedMessage();
        if (adapter.listener != null) adapter.listener.onAdFailed(appContext, new AdError2(message));
        Logger2.getInstance().log(message);
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        if (adapter.listener != null) adapter.listener.onAdShown(appContext);
    }

    /**
     * Neither leaving the app nor the ad's start is passed on.
     */
    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        if (adapter.listener != null) adapter.listener.onAdLoaded(appContext, adapter.buildAdInfo());
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        if (adapter.listener != null) adapter.listener.onAdViewReady(appContext, null, adapter.buildAdInfo());
    }
}
