/*
 * Forwards Mobile Ads banner events for one AdMobBanner to that banner's current callback and logs
 * each event. Every forward first checks owner.callback for null, so events that arrive with no
 * callback are only logged. On load it hands the AdView to onAdViewReady and installs a paid-event
 * listener that passes revenue data to MobileAdsHelper.logPaidEvent.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import model.AdError2;
import app.logging.Logger2;
import common.Strings;

public class BannerListener extends AdListener {

    /**
     * Application context used for most callback reports; activity is passed only to
     * onAdViewReady.
     */
    public final Context context;
    public final AdMobBanner owner;
    public final Activity activity;

    public BannerListener(AdMobBanner owner, final Activity activity, Context context) {
        this.owner = owner;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger2.getInstance().log(Strings.obfuscate("", ""));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger2.getInstance().log(Strings.obfuscate("", ""));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if(owner.callback != null) {
            // The reported error text joins the SDK error code and message around fixed
            // separators.
            owner.callback.onAdFailed(context, new AdError2(Strings.obfuscate("", "") + loadAdError.getCode() + Strings.obfuscate("", "") + loadAdError.getMessage()));
        }
        Logger2.getInstance().log(Strings.obfuscate("", "") + loadAdError.getCode() + Strings.obfuscate("", "") + loadAdError.getMessage());
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        // The impression, not the load, is what the callback hears as shown.
        if(owner.callback != null)
            owner.callback.onAdShown(context);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if(owner.callback != null) {
            // Readiness is reported on every load event the SDK sends, before the paid-event
            // listener is installed.
            owner.callback.onAdViewReady(activity, owner.adView, owner.buildAdInfo());

            if(owner.adView != null) {
                owner.adView.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        // owner.placement goes in as the unit id and owner.adUnitId as the local
                        // id that picks a per-id setting; a missing ResponseInfo gives an empty
                        // adapter name.
                        MobileAdsHelper.logPaidEvent(context, adValue, owner.placement, (owner.adView.getResponseInfo() != null ? owner.adView.getResponseInfo().getMediationAdapterClassName() : ""), Strings.obfuscate("", ""), owner.adUnitId);
                    }
                });
            }
        }
        Logger2.getInstance().log(Strings.obfuscate("", ""));
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger2.getInstance().log(Strings.obfuscate("", ""));
        // Opening the ad is reported to the callback as onAdLoaded with fresh AdInfo.
        if(owner.callback != null)
            owner.callback.onAdLoaded(context, owner.buildAdInfo());
    }
}
