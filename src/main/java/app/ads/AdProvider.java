package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.adconfig.AdConfig;
import app.ads.model.AdError2;
import app.ads.model.AdInfo;
import app.ads.model.AdRequest2;
import app.util.Strings;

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
        void onAdLoaded(Context context, AdInfo adInfo);

        void onAdFailed(Context context, AdError2 adError);

        void onAdViewReady(Context context, View view, AdInfo adInfo);

        boolean isEnabled();

        void onAdClicked(Context context);

        void onAdClosed(Context context);

        void onAdShown(Context context);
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
