/*
 * Native ad provider for the app's ad framework. show() reads the ad count, layout ids, ad unit
 * id, preload flag and cache flag from the request's state Bundle. It may apply the child-directed
 * config and then passes control to MobileAdsHelper.initialize with an ActivityCallback in mode 0.
 * preload() destroys and drops any held NativeAd. buildAdInfo() gives NativeAdListener the AdInfo
 * for click events.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import app.ads.AdProvider
import app.downloads.DownloadRecordStore
import com.google.android.gms.ads.nativead.NativeAd
import ads2.MobileAdsHelper
import model.AdError2
import model.AdInfo
import model.AdRequest2
import app.logging.Logger2
import common.Strings
import whatsapp.web.whatscan.whatsweb.qrscan.R

class NativeAdProvider : app.ads.SimpleAdProvider() {

    companion object {
        /**
         * Keys for the values show() reads from the adData.state Bundle.
         */
        val keyLayoutCount = Strings.decode("", "")
        val keyLayoutId = Strings.decode("", "")
        val keyLayoutRootId = Strings.decode("", "")
        val keyPreload = Strings.decode("", "")
        val keyAdUnitId = Strings.decode("", "")
        val keyCacheFlag = Strings.decode("", "")
    }

    // region Variables
    lateinit var callback: AdProvider.AdListener2
    val tag = Strings.decode("", "")
    var nativeAd: NativeAd? = null
    lateinit var adData: DownloadRecordStore
    /**
     * These defaults apply until a state Bundle is read: one ad, the native banner layouts and no
     * ad unit id.
     */
    var adCount = 1
    var cacheFlag = false
    var preload = false
    /**
     * show() does not read this from the Bundle, but getPlacementId() and buildAdInfo() both use
     * it.
     */
    var placement = ""
    var layoutId = R.layout.ad_native_banner
    var layoutRootId = R.layout.ad_native_banner_root
    var adUnitId: String? = null
    // endregion

    @Synchronized
    override fun preload(activity: Activity?) {
        try {
            // The ad is destroyed before it is dropped. If destroy throws, the error is logged and
            // nativeAd keeps the old ad.
            nativeAd?.destroy()
            nativeAd = null
        } catch (e: Throwable) {
            Logger2.getInstance().logError(e)
        }
    }

    override fun getPlacementId(): String {
        return "${tag}@${lastFiveChars(placement)}"
    }

    override fun show(activity: Activity?, request: AdRequest2, callback: AdProvider.AdListener2?) {
        Logger2.getInstance().log(StringBuilder().append(tag).append("").append("").toString())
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
                    // A missing key falls back to a count of 1, the banner layouts, an empty unit
                    // id and false flags.
                    adCount = (this.adData.state as Bundle).getInt(keyLayoutCount, 1)
                    layoutId = (this.adData.state as Bundle).getInt(keyLayoutId, R.layout.ad_native_banner)
                    layoutRootId = (this.adData.state as Bundle).getInt(
                        keyLayoutRootId,
                        R.layout.ad_native_banner_root
                    )
                    adUnitId = (this.adData.state as Bundle).getString(keyAdUnitId, "")
                    cacheFlag = (this.adData.state as Bundle).getBoolean(keyCacheFlag)
                }
                if (preload) {
                    AdsConfig.applyChildDirectedConfig()
                }
                // Mode 0 here, where the interstitial provider uses mode 1. Loading the ad is left
                // to the ActivityCallback.
                MobileAdsHelper.initialize(
                    activity,
                    cacheFlag,
                    ActivityCallback(activity, this, callback, 0)
                )
                return
            }
        }
        // With a listener, a missing activity, adData or callback is reported through onAdFailed.
        // Without one, an IllegalArgumentException is thrown.
        if (callback != null) {
            callback.onAdFailed(activity, AdError2(StringBuilder().append(tag).append("").append("").toString()))
        } else {
            throw java.lang.IllegalArgumentException(StringBuilder().append(tag).append("").append("").toString())
        }
    }

    /**
     * Builds the AdInfo passed to ad callbacks
     */
    fun buildAdInfo(): AdInfo =
        AdInfo(Strings.decode("", ""), Strings.decode("", ""), placement, null)

}
