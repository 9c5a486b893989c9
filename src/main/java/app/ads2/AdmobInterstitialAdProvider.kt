/*
 * Shows a Google Mobile Ads interstitial on behalf of the app's ad framework. show() reads its
 * settings from the Bundle in the request's DownloadRecordStore state, may apply the
 * child-directed config, and then passes control to MobileAdsHelper.initialize with an
 * ActivityCallback in mode 1 that holds this provider and the listener. loadAd() can put up a
 * loading dialog and calls showInterstitial() once that dialog is dismissed, or at once if there
 * is none. showInterstitial() attaches a FullScreenContentCallback, tells AdManager the ad is
 * showing and reports the outcome through ResultCallback. preload() drops any held ad and dialog,
 * and isAdReady() only checks whether an ad is held.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import app.ads.AdProvider
import app.dialog2.LoadingDialog
import app.downloads.DownloadRecordStore
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import ads2.MobileAdsHelper
import admanager.AdManager
import model.AdError2
import model.AdInfo
import model.AdRequest2
import app.logging.Logger2
import common.Strings

class AdmobInterstitialAdProvider : app.ads.InterstitialAdProvider() {

    companion object {
        /**
         * Keys for the values show() reads from the adData.state Bundle.
         */
        val keyPreload = Strings.decode("", "")
        val keyAdUnitId = Strings.decode("", "")
        val keyCacheFlag = Strings.decode("", "")
        val keyPlacement = Strings.decode("", "")
    }

    // region Variables
    val tag = Strings.decode("", "")
    /**
     * Set only by show(). It is lateinit, so reading it before show() has succeeded throws.
     */
    lateinit var adData: DownloadRecordStore
    /**
     * Null means no ad is held. isAdReady() and the success flag in showInterstitial() both test
     * this, and preload() clears it.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * When true, AdManager is not told that the ad is showing or hidden, but the listener is still
     * notified.
     */
    var paused = false
    /**
     * Assigned in show(). The FullScreenContentCallback reads it, so show() must have run before
     * showInterstitial().
     */
    lateinit var callback: AdProvider.AdListener2
    var adUnitId: String? = null

    /**
     * Placement
     */
    var placement = ""
    /**
     * Keep their previous values when the state Bundle is null.
     */
    var preload: Boolean = false
    var cacheFlag: Boolean = false

    /**
     * Ad placement reported to callbacks
     */
    var adPlacement = ""

    /**
     * Loading Dialog
     */
    var loadingDialog: LoadingDialog? = null
    // endregion

    @Synchronized
    override fun preload(activity: Activity?) {
        try {
            // Detaching the callback before dropping the ad stops the old ad's events from
            // reaching this provider's listener.
            interstitialAd?.fullScreenContentCallback = null
            interstitialAd = null
            // This only drops the reference. A dialog that is still showing is not dismissed here.
            loadingDialog = null
            Logger2.getInstance().log("$tag${Strings.decode("", "")}")
        } catch (e: Throwable) {
            Logger2.getInstance().logError(e)
        }
    }

    override fun getPlacementId(): String {
        // The result is tag, then "@", then the last five characters of adPlacement.
        return "${tag}@${lastFiveChars(adPlacement)}"
    }

    override fun show(activity: Activity?, request: AdRequest2, callback: AdProvider.AdListener2?) {
        Logger2.getInstance().log(StringBuilder().append(tag).append("").append("").toString())
        // Setup continues only with a non-null activity, adData and callback. In every other case
        // control falls through to the failure report below.
        if (activity != null) {
            val adData = request.adData
            if (adData != null && callback != null) {
                this.callback = callback
                Strings.decode("", "")
                this.adData = adData
                // The safe-type cast accepts null, but state of any other non-Bundle type throws
                // ClassCastException.
                val extras = adData.state as Bundle?
                if (extras != null) {
                    preload = extras.getBoolean(keyPreload)
                    // A missing key gives "" for the strings and false for the booleans.
                    adUnitId = (this.adData.state as Bundle).getString(keyAdUnitId, "")
                    placement = (this.adData.state as Bundle).getString(keyPlacement, "")
                    cacheFlag = (this.adData.state as Bundle).getBoolean(keyCacheFlag)
                }
                if (preload) {
                    AdsConfig.applyChildDirectedConfig()
                }
                // Nothing in show() loads or shows the ad itself; that work is handed to the
                // ActivityCallback.
                MobileAdsHelper.initialize(
                    activity,
                    cacheFlag,
                    ActivityCallback(activity, this, callback, 1)
                )
                return
            }
        }
        // With a listener, the failure is reported through onAdFailed. Without one, an
        // IllegalArgumentException is thrown.
        if (callback != null) {
            callback.onAdFailed(activity, AdError2(StringBuilder().append(tag).append("").append("").toString()))
        } else {
            throw java.lang.IllegalArgumentException(StringBuilder().append(tag).append("").append("").toString())
        }
    }

    @Synchronized
    override fun isAdReady(): Boolean {
        return interstitialAd != null
    }

    override fun loadAd(activity: Activity, callback: app.ads.InterstitialAdProvider.ResultCallback) {
        try {
            // If resolveAd returns a dialog, the ad is shown only when that dialog's
            // DismissListener fires. If it returns null, the ad is shown at once.
            this.loadingDialog = resolveAd(activity, placement, Strings.decode("", ""), adUnitId)
            this.loadingDialog?.let { dialog ->
                dialog.listener = LoadingDialog.DismissListener { showInterstitial(activity, callback) }
                dialog.show()
            } ?: showInterstitial(activity, callback)
        } catch (e: Throwable) {
            // Any Throwable, including one from resolveAd, closes the dialog and reports false.
            e.printStackTrace()
            dismissLoading()
            callback.onResult(false)
        }
    }

    /**
     * Can be called many times. It does nothing when there is no dialog or the dialog is already
     * hidden.
     */
    fun dismissLoading() {
        try {
            loadingDialog?.let {
                if (it.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the AdInfo passed to ad callbacks
     */
    fun buildAdInfo(): AdInfo =
        AdInfo(Strings.decode("", ""), Strings.decode("", ""), adPlacement, null)

    fun showInterstitial(
        activity: Activity,
        callback: app.ads.InterstitialAdProvider.ResultCallback
    ) {
        // Success depends only on whether an ad is held on entry, and turns false if setup or show
        // throws.
        var success = interstitialAd != null
        try {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    // A click is forwarded to the listener's onAdLoaded with the current AdInfo.
                    this@AdmobInterstitialAdProvider.callback.onAdLoaded(
                        activity,
                        buildAdInfo()
                    )
                    Logger2.getInstance().log(StringBuilder().append(tag).append("").append("").toString())
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()

                    // Called when fullscreen content is dismissed.
                    if (!paused) {
                        // This check matches the paused check before onAdShowing, so AdManager
                        // gets hidden events only for the shows it was told about.
                        AdManager.getInstance().onAdHidden(activity)
                    }
                    this@AdmobInterstitialAdProvider.callback.onAdClosed(activity)
                    Logger2.getInstance().log(StringBuilder().append(tag).append("").append("").toString())
                    dismissLoading()
                }

                // A failure to show is reported to the listener as onAdClosed, not onAdFailed.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)

                    // Called when fullscreen content failed to show.
                    if (!paused) {
                        AdManager.getInstance().onAdHidden(activity)
                    }
                    this@AdmobInterstitialAdProvider.callback.onAdClosed(activity)
                    Logger2.getInstance().log("$tag${Strings.decode("", "")}$adError")
                    dismissLoading()
                }

                override fun onAdImpression() {
                    super.onAdImpression()

                    // Called when an impression is recorded for an ad.
                    Logger2.getInstance().log(StringBuilder().append(tag).append("").append("").toString())
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()

                    // Called when ad is shown.
                    this@AdmobInterstitialAdProvider.callback.onAdShown(activity)
                    Logger2.getInstance().log(StringBuilder().append(tag).append("").append("").toString())
                    // The dialog is closed once the ad is on screen, so it does not stay behind
                    // the interstitial.
                    dismissLoading()
                }
            }
            if (!paused && success) {
                AdManager.getInstance().onAdShowing(activity)
            }
            // This does nothing when no ad is held, and the caller then receives false.
            interstitialAd?.show(activity)
        } catch (e: Exception) {
            success = false
            e.printStackTrace()
            dismissLoading()
        }
        // Called once on every path, before the ad's own callbacks run, so success means only that
        // show was started.
        callback.onResult(success)
    }

}
