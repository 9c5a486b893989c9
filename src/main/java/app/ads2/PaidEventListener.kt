/*
 * Reports revenue for whichever adapter it was built with, and reports earned rewards for rewarded
 * ads. onPaidEvent reads the unit id, loaded ad and format from the provider's concrete class. It
 * then passes them to MobileAdsHelper.logPaidEvent. onUserEarnedReward passes the reward on
 * through the rewarded adapter's listener.
 */
package app.ads2

import ads2.MobileAdsHelper
import android.content.Context
import app.ads.AdProvider
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardItem
import app.logging.Logger2

/** The paid-event listener of the adapters of this package (logs the ad revenue), and the reward listener of the rewarded ad. */
class PaidEventListener(val context: Context, val provider: AdProvider) : OnPaidEventListener, OnUserEarnedRewardListener {

    override fun onPaidEvent(adValue: AdValue) {
        // Defaults stand for a provider of no listed class, which is logged with empty id, format
        // and local id.
        var adUnitId: String? = ""
        var responseInfo: ResponseInfo? = null
        var adFormat = ""
        var adLocalId = ""
        when (provider) {
            is BannerAdapter -> { adUnitId = provider.adUnitId; responseInfo = provider.adView?.responseInfo; adFormat = "banner" }
            is AdmobInterstitialAdProvider -> {
                adUnitId = provider.adPlacement; responseInfo = provider.interstitialAd?.responseInfo
                // Only the interstitial branch sets adLocalId; every other format logs it as "".
                adFormat = "interstitial"; adLocalId = provider.placement
            }
            is AppOpenAdProvider -> { adUnitId = provider.placement; responseInfo = provider.appOpenAd?.responseInfo; adFormat = "app_open" }
            is RewardedAdProvider -> { adUnitId = provider.placement; responseInfo = provider.rewardedAd?.responseInfo; adFormat = "rewarded" }
            is NativeAdProvider -> { adUnitId = provider.placement; responseInfo = provider.nativeAd?.responseInfo; adFormat = "native" }
            is NativeCardAd -> { adUnitId = provider.cacheKey; responseInfo = provider.nativeAd?.responseInfo; adFormat = "native" }
        }
        // The mediation adapter name is "" when the ad or its response info is still null.
        MobileAdsHelper.logPaidEvent(context, adValue, adUnitId, responseInfo?.mediationAdapterClassName ?: "", adFormat, adLocalId)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // This cast throws if the listener was built for any adapter other than
        // RewardedAdProvider.
        val rewarded = provider as RewardedAdProvider
        Logger2.getInstance().log(rewarded.tag)
        rewarded.listener.onAdClicked(context)
    }
}
