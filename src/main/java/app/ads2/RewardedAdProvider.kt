/*
 * Provides a rewarded ad: show() stores the listener and request, reads test mode, ad unit and
 * load-on-start options from the request's Bundle and passes initialization to MobileAdsHelper
 * through an ActivityCallback. A loaded ad is placed in rewardedAd, after which isReady() is true
 * and showAd() can display it; preload() clears it again. Unless keepScreenOn is true, showAd()
 * locks AdManager and RewardedFullScreenCallback unlocks it when the ad closes or fails to show.
 */
package app.ads2

import ads2.MobileAdsHelper
import admanager.AdManager
import model.AdError2
import model.AdInfo
import model.AdRequest2
import app.ads.AdProvider
import app.ads.RewardAdProvider
import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.rewarded.RewardedAd
import app.logging.Logger2 as Logger
import common.Strings
import app.downloads.DownloadRecordStore

class RewardedAdProvider : RewardAdProvider() {

    lateinit var listener: AdProvider.AdListener2

    lateinit var request: DownloadRecordStore

    var rewardedAd: RewardedAd? = null

    var loadOnStart = false

    var testMode = false

    var adUnitId: String? = null

    var placement: String = ""

    /**
     * When true, showAd() and RewardedFullScreenCallback skip the AdManager lock and unlock.
     */
    var keepScreenOn: Boolean = false

    val tag = Strings.text("", "")

    override fun preload(activity: Activity?) {
        try {
            rewardedAd?.fullScreenContentCallback = null // detach the content callback
            rewardedAd = null
            Logger.getInstance().log("$tag${Strings.text("", "")}")
        } catch (e: Throwable) {
            Logger.getInstance().logError(e)
        }
    }

    override fun getPlacementId(): String {
        return tag + "@"+ lastFiveChars(placement)
    }

    override fun show(activity: Activity?, adRequest: AdRequest2, adListener: AdProvider.AdListener2?) {
        val logger = Logger.getInstance()
        logger.log(StringBuilder().append(tag).append("").append("").toString())

        if (activity != null) {
            val params = adRequest.params
            if (params != null && adListener != null) {
                listener = adListener

                request = params

                (request.state as Bundle?)?.let {
                    testMode = it.getBoolean(KEY_IS_TEST)
                    adUnitId = (request.state as Bundle).getString(KEY_AD_UNIT_ID, "")
                    loadOnStart = (request.state as Bundle).getBoolean(KEY_SHOW_ON_LOAD)
                }

                if (testMode) {
                    AdsConfig.applyChildDirectedConfig()
                }

                MobileAdsHelper.initialize(
                    activity,
                    loadOnStart,
                    ActivityCallback(activity, this, adListener, 2)
                )
                return
            }
        }

        // Reached when activity, params or listener is null; only a missing listener throws, the
        // other cases report onAdFailed.
        if (adListener == null) throw IllegalArgumentException(StringBuilder().append(tag).append("").append("DNokcrAd").toString())
        adListener.onAdFailed(activity, AdError2(StringBuilder().append(tag).append("").append("").toString()))
    }

    @Synchronized
    override fun isReady(): Boolean {
        return (rewardedAd != null)
    }

    @Synchronized
    override fun showAd(activity: Activity): Boolean {
        try {
            if (rewardedAd != null) {
                // The lock is taken before show so it is already held while the ad covers the
                // screen.
                if (!keepScreenOn) {
                    AdManager.getInstance().lock(activity)
                }
                val applicationContext = activity.applicationContext
                // PaidEventListener is passed as the reward listener; returning true only means
                // show was called, not that the ad appeared.
                rewardedAd?.show(activity, PaidEventListener(applicationContext, this))
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun createAdInfo(): AdInfo {
        return AdInfo(Strings.text("", ""), Strings.text("", ""), placement, null)
    }

    companion object {
        val KEY_IS_TEST = Strings.text("", "")
        val KEY_AD_UNIT_ID = Strings.text("", "")
        val KEY_SHOW_ON_LOAD = Strings.text("", "")
    }
}
