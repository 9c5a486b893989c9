/*
 * Turns a freshly loaded native ad into a banner view for a NativeAdProvider slot and reports the
 * outcome to the slot's callback. The ad is stored in the slot, the slot's banner layout is
 * inflated, and headline, body, call-to-action and icon are bound into a NativeAdView. That view
 * is then nested inside the slot's root layout. Ads whose headline and body text AdConfig2 blocks,
 * and any exception while building, yield no view, which the callback receives as a failure. When
 * a view is delivered, a paid-event listener is attached so revenue is logged with the slot's ad
 * unit and placement tag.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import common.Strings;
import app.ads.AdProvider;
import config.AdConfig2;
import app.logging.Logger2;
import model.AdError2;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class NativeBannerLoader implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Slot that receives the loaded ad and supplies the layout ids, callback and paid-event tags;
     * it is also the lock held while the view is built.
     */
    public final NativeAdProvider slot;

    public final Activity activity;

    public final Context context;

    public NativeBannerLoader(NativeAdProvider nativeBannerAd,Context context,Activity activity) {
        this.slot=nativeBannerAd;
        this.context=context;
        this.activity=activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Stored on the slot first so the paid-event listener and createAdInfo later read this
        // same ad; nativeAd2 is the local copy used for binding.
        slot.nativeAd=nativeAd;
        Logger2.getInstance().log(Strings.decode("", ""));
        View adNativeBannerView=null;
        //CreateAdView
        int layoutId= slot.bannerLayoutId;
        NativeAd nativeAd2=slot.nativeAd;

        // Locking on the slot keeps two view builds for the same slot from interleaving.
        synchronized (slot) {
            Context context = activity.getApplicationContext();
            View result = null;
            try {
                LayoutInflater from = LayoutInflater.from(activity);
                View bannerView = from.inflate(layoutId, null);
                if (nativeAd2 != null) {
                    // Headline and body are joined with a space and checked as one string; a true
                    // result skips building, leaving result null so onAdFailed is sent below.
                    boolean r = AdConfig2.isBlocked(context, nativeAd2.getHeadline() + " " + nativeAd2.getBody());
                    //1:禁止广告
                    //0启用广告
                    if (!r) {

                        com.google.android.gms.ads.nativead.NativeAdView adView = new com.google.android.gms.ads.nativead.NativeAdView(context);


                        // The inflated banner fills the ad view's width and wraps its height.
                        adView.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        adView.setHeadlineView(bannerView.findViewById(R.id.ad_title_textview));
                        adView.setBodyView(bannerView.findViewById(R.id.ad_describe_textview));
                        adView.setCallToActionView(bannerView.findViewById(R.id.ad_action_button));
                        adView.setIconView(bannerView.findViewById(R.id.ad_icon_imageview));


                        ((TextView) adView.getHeadlineView()).setText(nativeAd2.getHeadline());

                        ((TextView) adView.getBodyView()).setText(nativeAd2.getBody());

                        ((TextView) adView.getCallToActionView()).setText(nativeAd2.getCallToAction());

                        // Without an icon the icon view is hidden rather than left empty.
                        com.google.android.gms.ads.nativead.NativeAd.Image icon = nativeAd2.getIcon();
                        if (icon != null) {
                            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                        } else {
                            ((ImageView) adView.getIconView()).setVisibility(View.GONE);
                        }
                        // Binds the ad to the view after its asset views were assigned above.
                        adView.setNativeAd(nativeAd2);

                        LayoutInflater inflater = LayoutInflater.from(activity);
                        View rootView = inflater.inflate(slot.rootLayoutId, null);

                        // The root layout must contain this LinearLayout; if it is missing,
                        // addView throws and the catch below turns the whole build into a failure.
                        LinearLayout linearLayout = rootView.findViewById(R.id.ad_native_banner_root_linearLayout);
                        linearLayout.addView(adView);

                        result = rootView;
                    }
                }
            } catch (Throwable e) {
                // Any failure while inflating or binding is logged and leaves result null, so the
                // callback gets onAdFailed instead of an exception.
                Logger2.getInstance().logError(e);
            }

            adNativeBannerView = result;
        }

        AdProvider.AdListener2 callback= slot.callback;
        if (callback != null) {
            if(adNativeBannerView != null) {
                callback.onAdViewReady(activity, adNativeBannerView, slot.createAdInfo());
                // The paid-event listener is attached only when a view was delivered, so this
                // class logs no revenue for blocked or failed builds.
                final com.google.android.gms.ads.nativead.NativeAd ad=slot.nativeAd;
                if(ad!=null){
                    ad.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            // The mediation adapter class name falls back to an empty string when
                            // the ad has no response info.
                            MobileAdsHelper.logPaidEvent(context, adValue,
                                    slot.loadedAdUnitId,slot.nativeAd.getResponseInfo()!=null?slot.nativeAd.getResponseInfo().getMediationAdapterClassName():"",
                                    Strings.decode("", ""),slot.placementTag
                            );
                        }
                    });
                }

            }else{
                callback.onAdFailed(context,new AdError2(Strings.decode("", "")));
            }

        }
    }
}
