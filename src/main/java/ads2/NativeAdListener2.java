/*
 * Receives ad lifecycle events for a native card load, logs each one, and forwards clicks, load
 * failures and impressions to the card's host callback with the context captured at construction.
 * Close, load-success and open events are only logged. The loaded ad itself reaches the host
 * through the native-ad listener registered on the same AdLoader builder. The card's hostCallback
 * is read at each event, so the callback current at that moment is the one notified.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import common.Strings;
import app.logging.Logger2;
import model.AdError2;

/**
 * 原生广告监听器
 */
public class NativeAdListener2 extends AdListener {
    public final NativeCardAd nativeCard;
    public final Context context;

    public NativeAdListener2(NativeCardAd nativeCard, Context context) {
        this.nativeCard = nativeCard;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger2.getInstance().log(Strings.decode("", ""));
        if(nativeCard.hostCallback!=null)nativeCard.hostCallback.onAdClicked(context, nativeCard.createAdInfo());
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger2.getInstance().log(Strings.decode("", ""));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // The SDK error code and message are joined into both the log line and the AdError2 passed
        // on, so the host receives the same text that is logged.
        Logger2.getInstance().log(Strings.decode("", "")+adError.getCode()+Strings.decode("", "")+adError.getMessage());
        if(nativeCard.hostCallback!=null)nativeCard.hostCallback.onAdFailed(context, new AdError2(Strings.decode("", "")+adError.getCode()+Strings.decode("", "")+adError.getMessage()));
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Logger2.getInstance().log(Strings.decode("", ""));
        if(nativeCard.hostCallback!=null)nativeCard.hostCallback.onAdShown(context);

    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger2.getInstance().log(Strings.decode("", ""));
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger2.getInstance().log(Strings.decode("", ""));
    }
}
