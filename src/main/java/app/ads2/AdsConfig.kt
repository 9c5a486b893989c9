/*
 * Holds the class names of the ad provider classes as string constants, and rewrites the global
 * Google Mobile Ads request configuration for child-directed treatment.
 */
package app.ads2

import common.Strings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

object AdsConfig {
    @JvmField val BANNER: String = BannerAdapter::class.java.name
    @JvmField val NATIVE: String = NativeCardAd::class.java.name
    @JvmField val NATIVE_BANNER: String = NativeAdProvider::class.java.name
    @JvmField val INTERSTITIAL: String = AdmobInterstitialAdProvider::class.java.name
    @JvmField val REWARDED: String = RewardedAdProvider::class.java.name
    @JvmField val APP_OPEN: String = AppOpenAdProvider::class.java.name

    /**
     * Starts from the current global configuration so other settings are kept, then writes it
     * back; every later ad request in the process uses the result.
     */
    fun applyChildDirectedConfig() {
        val builder = MobileAds.getRequestConfiguration().`toBuilder`()
        builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
        builder.setMaxAdContentRating(Strings.decrypt("", ""))
        MobileAds.setRequestConfiguration(builder.build())
    }
}
