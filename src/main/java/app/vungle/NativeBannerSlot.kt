/*
 * Holds the settings for one Vungle native banner request and the loaded NativeAd, and starts
 * loading in show. show checks the activity, the request record and the listener. It then copies
 * the placement id, app id, layout ids and media width from the record's Bundle state, with
 * defaults, and hands off to VungleInitializer with a NativeBannerInitCallback.
 * NativeBannerListener later reads these public fields to build and report the banner. preload
 * drops the current ad.
 */
package app.vungle

import common.Strings
import app.ads.AdProvider
import app.ads.SimpleAdProvider
import app.downloads.DownloadRecordStore
import com.vungle.ads.NativeAd
import model.AdInfo
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.applovin.impl.mediation.debugger.ui.a.NativeBannerInitCallback
import model.AdError2
import model.AdRequest2
import whatsapp.web.whatscan.whatsweb.qrscan.R

class NativeBannerSlot : SimpleAdProvider() {

    companion object {
        @JvmField
        val constantOne: String = Strings.decode("", "")

        @JvmField
        val constantTwo: String = Strings.decode("", "")

        @JvmField
        val constantThree: String = Strings.decode("", "")

        @JvmField
        val constantFour: String = Strings.decode("", "")
    }

    @JvmField
    var placementId: String? = null

    @JvmField
    var nativeAd: NativeAd? = null

    @JvmField
    var listener: AdProvider.AdListener2? = null

    @JvmField
    var extra: String? = null

    /**
     * Width in pixels of the MediaView. show sets it and defaults it to the screen width.
     */
    @JvmField
    var adWidth: Int = 0

    @JvmField
    var layoutResId: Int = 0

    @JvmField
    var bannerLayoutResId: Int = 0

    val tag: String = "NativeBannerSlot"

    // Releases the current native ad, if any.
    override fun preload(activity: Activity?) {
        // The ad's listener is cleared before the reference is dropped, so callbacks from the
        // released ad no longer reach its listener.
        nativeAd?.adListener = null
        nativeAd = null
    }

    override fun getPlacementId(): String {
        // Returns the tag, "@" and the result of lastFiveChars on placementId, for example
        // "NativeBannerSlot@" followed by that result.
        return tag + "@" + lastFiveChars(placementId)
    }

    // Options of the record: constantOne the Vungle app id, constantTwo / constantThree the ad and banner layouts,
    // constantFour the width of the media view; the record's owner is the placement id.
    override fun show(activity: Activity?, adRequest: AdRequest2?, adListener: AdProvider.AdListener2?) {
        val record = adRequest?.record
        if (activity == null || record == null || adListener == null) {
            // With no listener there is nobody to report to, so the method throws instead.
            // Otherwise a missing activity or record is reported through onAdFailed, and the
            // activity passed along may be null.
            if (adListener == null) throw IllegalArgumentException(tag)
            adListener.onAdFailed(activity, AdError2(tag))
            return
        }
        listener = adListener
        // The `as String` cast throws if the owner is null or not a String. Fields set above it
        // stay as they were.
        placementId = record.owner as String
        val state = record.state as Bundle?
        val appId = state?.getString(constantOne, "") ?: ""
        layoutResId = state?.getInt(constantTwo, R.layout.ad_native_banner) ?: R.layout.ad_native_banner
        bannerLayoutResId = state?.getInt(constantThree, R.layout.ad_native_banner_root) ?: R.layout.ad_native_banner_root
        // A default applies both when the Bundle is missing and when the key is absent. For
        // example, with no constantFour key, adWidth becomes displayMetrics.widthPixels.
        adWidth = state?.getInt(constantFour, activity.resources.displayMetrics.widthPixels) ?: activity.resources.displayMetrics.widthPixels
        // An empty or missing app id fails here, before initialization, but the fields assigned
        // above keep their new values.
        if (TextUtils.isEmpty(appId)) {
            adListener.onAdFailed(activity, AdError2(tag))
            return
        }
        val appContext = activity.applicationContext
        // Initialization uses the application context. The callback receives this slot, the
        // activity and the listener so it can go on to load the ad.
        VungleInitializer.init(appContext, appId, NativeBannerInitCallback(this, activity, adListener, appContext))
    }

    public fun getAdConfig(): DownloadRecordStore {
        throw NullPointerException()
    }

    fun getAdInfo(): AdInfo {
        throw NullPointerException()
    }

}
