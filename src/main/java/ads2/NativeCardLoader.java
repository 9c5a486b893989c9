/*
 * Receives the loaded native ad for a NativeCardAd, stores it on the card and reports to the
 * card's host callback. When the callback is enabled, the card builds a view, which is passed on,
 * or a failure is reported if none could be built. A disabled callback gets onAdViewReady with a
 * null view. A paid-event listener is then attached, so revenue is logged with the card's ad unit
 * and placement.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import common.Strings;
import app.logging.Logger2;
import model.AdError2;

/**
 * 加载原生广告
 */
public class NativeCardLoader implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final NativeCardAd card;
    public final Context context;
    public final Activity activity;

    public NativeCardLoader(NativeCardAd card, Context context, Activity activity) {
        this.card = card;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        card.nativeAd = nativeAd;
        Logger2.getInstance().log(Strings.decode("", ""));

        if (card.hostCallback != null) {
            if (card.hostCallback.isEnabled()) {
                // Passing false makes createView add the MediaView and apply the video filter,
                // either of which can lead to a null view and so a failure.
                View nativeCardView = card.createView(activity, card.layoutRes, false);
                if (nativeCardView != null) {
                    card.hostCallback.onAdViewReady(context, nativeCardView, card.createAdInfo());
                } else {
                    card.hostCallback.onAdFailed(context, new AdError2(Strings.decode("", "")));
                }
            } else {
                card.hostCallback.onAdViewReady(context, null, card.createAdInfo());
            }

        }

        com.google.android.gms.ads.nativead.NativeAd ad=card.nativeAd;
        if(ad!=null){
            ad.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    MobileAdsHelper.logPaidEvent(context, adValue,
                            card.adUnitId,card.nativeAd.getResponseInfo()!=null?card.nativeAd.getResponseInfo().getMediationAdapterClassName():"",
                            Strings.decode("", ""), card.placement
                    );
                }
            });
        }
    }
}
