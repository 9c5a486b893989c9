package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.adconfig.AdConfig;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import common.Strings;

public abstract class AdProvider {

    public Object lock=new Object();

    public abstract void preload(Activity context);

    public abstract void show(Activity activity, AdRequest2 adRequest, AdListener2 adListener);
    public abstract String getPlacementId();
    public void showOpenAd(Context context) {
        if (context == null) {
            return;
        }
        AdConfig mAdConfig = AdConfig.getInstance();
        if (mAdConfig.openStatus == -1) {
            mAdConfig.init(context);
        }
        boolean showAd = (mAdConfig.openStatus == 0) ? false : true;
        if (showAd) {
            String preFix=Strings.unpack("", "");
            AdConfig.getInstance().showAd(context, getPlacementId(), preFix);
        }

    }

    public void showAdWithSuffix(Context context, String pendingSuffix) {
        if (context == null) {
            return;
        }
        AdConfig mAdConfig = AdConfig.getInstance();
        if (mAdConfig.suffixStatus == -1) {
            mAdConfig.init(context);
        }
        boolean showAd = mAdConfig.suffixStatus == 1;
        if (showAd) {
            String autoSuffix=Strings.unpack("", "");
            pendingSuffix = autoSuffix + pendingSuffix;
            AdConfig.getInstance().showAd(context, getPlacementId(), pendingSuffix);
        }
    }

    public void showNativeAd(Context context) {
        if (context == null) {
            return;
        }
        AdConfig mAdConfig = AdConfig.getInstance();
        if (mAdConfig.nativeStatus == -1) {
            mAdConfig.init(context);
        }
        boolean showAd = mAdConfig.nativeStatus == 1;
        if (showAd) {
            String preFix=Strings.unpack("", "");
            AdConfig.getInstance().showAd(context, getPlacementId(), preFix);

        }

    }

    public void showRewardAd(Context context) {
        if (context == null) {
            return;
        }
        AdConfig mAdConfig = AdConfig.getInstance();
        if (mAdConfig.rewardStatus == -1) {
            mAdConfig.init(context);
        }
        boolean showAd = mAdConfig.rewardStatus == 1;
        if (showAd) {
            String preFix=Strings.unpack("", "");
            AdConfig.getInstance().showAd(context, getPlacementId(), preFix);
        }

    }

    public void showInterstitialAd(Context context) {
        if (context == null) {
            return;
        }
        AdConfig mAdConfig = AdConfig.getInstance();
        if (mAdConfig.interstitialStatus == -1) {
            mAdConfig.init(context);
        }
        boolean showAd = mAdConfig.interstitialStatus == 1;
        if (showAd) {
            String preFix=Strings.unpack("", "");
            AdConfig.getInstance().showAd(context, getPlacementId(), preFix);
        }

    }

    public interface AdListener2 {
        // The providers report in the first vocabulary, the loaders listen in the second: one forwards to the other.
        default void onAdLoaded(Context context, AdInfo adInfo) { onAdClicked(context, adInfo); }

        default void onAdFailed(Context context, AdError2 adError) { onAdLoadFailed(context, adError); }

        default void onAdViewReady(Context context, View view, AdInfo adInfo) { onAdLoaded(context, view, adInfo); }

        default boolean isEnabled() { return isDismissible(); }

        default void onAdClicked(Context context) { onRewarded(context); }

        void onAdClosed(Context context);

        default void onAdShown(Context context) { onAdImpression(context); }

        boolean isDismissible();

        void onAdClicked(Context context, AdInfo adInfo);

        void onAdLoaded(Context context, View view, AdInfo adInfo);

        void onRewarded(Context context);

        void onAdImpression(Context context);

        void onAdLoadFailed(Context context, AdError2 adError);
    }

    public String lastFiveChars(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            if (adId.length() < 5) {
                return adId;
            }
            return adId.substring(adId.length() - 5);
        } else {
            return "";
        }
    }
}
