/*
 * Drives an app open ad: show() stores the listener and request, reads its options from the
 * request's Bundle and hands initialization to MobileAdsHelper through an ActivityCallback, while
 * loadAd() later displays whatever AppOpenAd is held in appOpenAd. The listener is lateinit, so
 * show() must have run successfully before loadAd(), because the content callback built there
 * reports clicks and closing through it. Unless persistent is true, loadAd() locks AdManager
 * before showing, and the dismiss or show-failure callback unlocks it. preload() releases the held
 * ad, so isAdReady() reports false until a new one is assigned.
 */
package app.ads2

import ads2.MobileAdsHelper
import admanager.AdManager
import model.AdError2
import model.AdInfo
import model.AdRequest2
import app.ads.AdProvider
import app.ads.InterstitialAdProvider
import android.app.Activity
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import app.logging.Logger2 as Logger
import common.Strings
import app.downloads.DownloadRecordStore

class AppOpenAdProvider : InterstitialAdProvider() {

    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    lateinit var request: DownloadRecordStore

    lateinit var listener: AdProvider.AdListener2

    val tag = Strings.text("", "")

    /**
     * Load time of the current ad in System.currentTimeMillis units; while it is -1 the elapsed
     * time in isAdReady() is far above four hours, so no ad counts as ready.
     */
    var loadedAtMillis = -1L

    var appOpenAd: AppOpenAd? = null

    var skipLoad = false

    var adUnitId: String? = null

    var showSplash = false

    var placement: String = ""

    /**
     * When true, loadAd() and its callbacks skip the AdManager lock and unlock calls.
     */
    var persistent = false

    override fun preload(activity: Activity?) {
        // Any exception while releasing the ad is logged instead of propagated to the caller.
        try {
            appOpenAd?.setFullScreenContentCallback(null)    // detach the content callback
            appOpenAd = null
            loadCallback = null
            val logger = Logger.getInstance()
            activity?.applicationContext
            logger.log("$tag${Strings.text("", "")}")
        } catch (e: Throwable) {
            val logger = Logger.getInstance()
            activity?.applicationContext
            logger.logError(e)
        }
    }

    override fun getPlacementId(): String {
        return tag + "@" + lastFiveChars(placement)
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
                    skipLoad = it.getBoolean(KEY_TEST_MODE)
                    adUnitId = (request.state as Bundle).getString(KEY_AD_UNIT_ID, "")
                    showSplash = (request.state as Bundle).getBoolean(KEY_SHOW_SPLASH)
                }

                if (skipLoad) {
                    AdsConfig.applyChildDirectedConfig()
                }

                // Initialization continues in ActivityCallback, which gets this provider and the
                // listener; show() returns right after the hand-off without waiting for a result.
                MobileAdsHelper.initialize(
                    activity, showSplash,
                    ActivityCallback(activity, this, adListener, 2)
                )
                return
            }
        }

        // Reached when activity, the request params or the listener is null: a missing listener
        // throws, otherwise the listener gets onAdFailed with the activity passed through even if
        // it is null.
        if (adListener == null) throw IllegalArgumentException(StringBuilder().append(tag).append("").append("").toString())
        adListener.onAdFailed(activity, AdError2(StringBuilder().append(tag).append("").append("").toString()))
    }

    override fun isAdReady(): Boolean {
        val elapsed = System.currentTimeMillis() - loadedAtMillis
        // a loaded app open ad is dropped after four hours
        if (elapsed > 14400000L) {
            // Clearing the expired ad makes every later call return false until appOpenAd is set
            // again.
            appOpenAd = null
            return false
        }
        return appOpenAd != null
    }


    override fun loadAd(activity: Activity?, callback: InterstitialAdProvider.ResultCallback?) {
        if (activity == null) throw IllegalArgumentException(Strings.text("", ""))

        // Checking readiness first also drops an expired ad; the caller learns of it through
        // callback with false.
        if (!isAdReady()) {
            callback?.onResult(false)
            return
        }

        // The callback captures this call's activity and callback and reads the provider's
        // listener, which show() must already have set.
        val contentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Clearing on dismissal makes isAdReady() false, so the same ad is not shown
                // again.
                appOpenAd = null
                if (!persistent)
                    AdManager.getInstance().unlock(activity)
                Logger.getInstance().log(Strings.text("", ""))
                listener.onAdClosed(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                synchronized(lock) {
                    if (!persistent)
                        AdManager.getInstance().unlock(activity)
                    Logger.getInstance().log("${Strings.text("", "")}${adError.message}")
                    // A failed show only unlocks and reports false; appOpenAd is kept.
                    callback?.onResult(false)
                }
            }

            override fun onAdShowedFullScreenContent() {
                synchronized(lock) {
                    Logger.getInstance().log("$tag${Strings.text("", "")}")
                    callback?.onResult(true)
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                val logger = Logger.getInstance()
                logger.log(StringBuilder().append(tag).append("").append("").toString())
            }


            override fun onAdClicked() {
                super.onAdClicked()
                listener.onAdClicked(activity, createAdInfo())
                val logger = Logger.getInstance()
                logger.log(StringBuilder().append(tag).append("").append("").toString())
            }

        }

        // The callback is attached before show() so the showed, failed and dismissed events reach
        // it.
        appOpenAd?.setFullScreenContentCallback(contentCallback)

        // The lock is held while the ad is on screen; the matching unlock sits in the dismissed
        // and failed-to-show callbacks under the same persistent check.
        if (!persistent)
            AdManager.getInstance().lock(activity)

        appOpenAd?.show(activity)

    }

    fun createAdInfo(): AdInfo {
        return AdInfo(Strings.text("", ""), Strings.text("", ""), placement, null)
    }

    companion object {
        val KEY_TEST_MODE = Strings.text("", "")
        val KEY_AD_UNIT_ID = Strings.text("", "")
        val KEY_SHOW_SPLASH = Strings.text("", "")
    }
}
