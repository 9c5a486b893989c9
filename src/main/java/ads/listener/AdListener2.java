package ads.listener;

import android.content.Context;
import android.view.View;

import callbacks.InterstitialListener;
import model.AdError2;
import model.AdInfo;

/** A client of the native-view waterfall (ads.mediation.InterstitialLoader) under the names the ad managers use. */
public interface AdListener2 extends InterstitialListener {
    void onAdLoaded(Context context, View view, AdInfo adInfo);

    void onAdFailed(AdError2 error);

    void onAdShown(Context context, AdInfo adInfo);

    @Override
    default void onLoadFailed(AdError2 error) {
        onAdFailed(error);
    }

    @Override
    default void onAdClicked(Context context, AdInfo adInfo) {
        onAdShown(context, adInfo);
    }
}
