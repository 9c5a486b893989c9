package listener;

import android.content.Context;

import model.AdError2;
import model.AdInfo;

/**
 * The interstitial holder's listener. It is handed to the full-screen waterfall, so it is one of
 * its listeners too: the waterfall's words are turned into this listener's own.
 */
public interface AdEventListener extends callbacks.AdEventListener {
    void onAdLoaded(Context context, AdInfo adInfo);

    void onAdDismissed(Context context);

    void onAdFailed(AdError2 error);

    void onAdImpression(Context context, AdInfo adInfo);

    @Override
    default void onLoadFailed(AdError2 error) {
        onAdFailed(error);
    }

    @Override
    default void onAdReady(Context context, AdInfo adInfo) {
        onAdLoaded(context, adInfo);
    }

    @Override
    default void onAdClosed(Context context) {
        onAdDismissed(context);
    }

    @Override
    default void onAdClicked(Context context, AdInfo adInfo) {
    }
}
