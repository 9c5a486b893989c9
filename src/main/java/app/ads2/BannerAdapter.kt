/*
 * Shows Ad Manager banners for a SimpleAdProvider request. show checks its inputs and keeps the
 * listener and response. It reads optional settings from the response's state Bundle, applies the
 * child-directed configuration if asked, and then starts Mobile Ads initialization with an
 * ActivityCallback. BannerAdListener and PaidEventListener later read this object's listener,
 * adView, tag and createAdInfo. computeAdaptiveSize picks anchored or inline adaptive sizing from
 * maxHeight.
 */
package app.ads2

import common.Strings
import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.ads.AdProvider.AdListener2
import app.ads.SimpleAdProvider
import app.downloads.DownloadRecordStore
import app.logging.Logger2
import model.AdInfo
import model.AdError2
import model.AdRequest2
import ads2.MobileAdsHelper

/** Ad Manager banner adapter. Supports anchored and inline adaptive sizes. */
internal class BannerAdapter : SimpleAdProvider() {

    val tag: String = Strings.decrypt("", "")

    lateinit var listener: AdListener2
    var adUnitId: String = ""
    lateinit var adResponse: DownloadRecordStore
    var adView: AdManagerAdView? = null
    /**
     * Any value of zero or less selects anchored adaptive sizing, and only a positive value
     * selects an inline banner with that maximum height.
     */
    var maxHeight: Int = -1
    var nonPersonalized: Boolean = false
    var applyConfig: Boolean = false
    var cachedText: String? = null

    override fun preload(activity: Activity) {
        // Destroys any existing view and drops the reference, so the listener's safe calls on
        // adView skip it afterwards.
        adView?.destroy()
        adView = null
        Logger2.getInstance().log(StringBuilder().append(tag).append("").append("").toString())
    }

    override fun getPlacementId(): String {
        // Only the last five characters of the ad unit id are appended after the tag.
        return tag + "@" + lastFiveChars(adUnitId)
    }

    override fun show(activity: Activity?, adRequest: AdRequest2?, listener: AdListener2?) {
        Logger2.getInstance().log(StringBuilder().append(tag).append("").append("").toString())
        val response = if (activity != null) adRequest!!.adResponse else null
        // A missing listener cannot be told of the failure, so it throws; a missing activity or
        // response is reported through the listener instead.
        if (activity == null || response == null || listener == null) {
            if (listener == null) throw IllegalArgumentException(StringBuilder().append(tag).append("").append("").toString())
            listener.onAdFailed(activity, AdError2(StringBuilder().append(tag).append("").append("").toString()))
            return
        }
        this.listener = listener
        adResponse = response

        // If the state is null, the fields keep their earlier values; a Bundle lacking a key
        // yields false, empty text or 0, and 0 means anchored sizing.
        val ss = response.state as Bundle?
        if (ss != null) {
            applyConfig = ss.getBoolean(CACHED_FLAG)
            cachedText = (adResponse.state as Bundle).getString(CACHED_TEXT, "")
            nonPersonalized = (adResponse.state as Bundle).getBoolean(NON_PERSONALIZED)
            maxHeight = (adResponse.state as Bundle).getInt(CACHED_INT)
        }
        // The child-directed configuration is applied before initialization starts, so the
        // requests that follow use it.
        if (applyConfig) AdsConfig.applyChildDirectedConfig()
        MobileAdsHelper.initialize(activity, nonPersonalized, ActivityCallback(activity, this, listener, 0))
    }

    fun createAdInfo(): AdInfo {
        return AdInfo(
            Strings.decrypt("", ""),
            Strings.decrypt("", ""),
            adUnitId,
            null
        )
    }

    /** Computes adaptive banner size given [maxHeight]. */
    fun computeAdaptiveSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // Converts the screen width to density-independent units; for example, 1080 px at density
        // 2.75 gives 392.
        val w = (outMetrics.widthPixels / outMetrics.density).toInt()
        val size = if (maxHeight <= 0) AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, w)
        else AdSize.getInlineAdaptiveBannerAdSize(w, maxHeight)
        Logger2.getInstance().log(size.getWidthInPixels(activity).toString() + Strings.decrypt("", "") + size.getHeightInPixels(activity).toString())
        Logger2.getInstance().log(size.getWidth().toString() + Strings.decrypt("", "") + size.getHeight().toString())
        return size
    }

    /**
     * Keys used to read the settings from the response's state Bundle in show.
     */
    companion object {
        @JvmField val CACHED_FLAG   = Strings.decrypt("", "")
        @JvmField val CACHED_TEXT   = Strings.decrypt("", "")
        @JvmField val NON_PERSONALIZED = Strings.decrypt("", "")
        @JvmField val CACHED_INT    = Strings.decrypt("", "")
    }
}
