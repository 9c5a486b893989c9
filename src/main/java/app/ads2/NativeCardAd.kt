/*
 * Shows one native card ad. show() copies per-placement options from the request record's Bundle
 * into fields, keeps the callback and record, applies child-directed settings if asked, then
 * starts MobileAdsHelper with an ActivityCallback. createView() turns the held nativeAd into a
 * NativeAdView using those options, or returns null. preload() destroys and clears the held ad.
 * preload and createView are both synchronized on this instance, so an ad cannot be destroyed
 * while a view is being bound to it.
 */
package app.ads2

import model.AdError2
import model.AdInfo
import model.AdRequest2
import ads2.MobileAdsHelper
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AdProvider.AdListener2
import app.ads.NativeAdProvider
import app.downloads.DownloadRecordStore
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import config.AdConfig2
import app.logging.Logger2
import common.Strings
import whatsapp.web.whatscan.whatsweb.qrscan.R

class NativeCardAd : NativeAdProvider() {

    /**
     * This field and the following option fields keep their last values between calls. show()
     * overwrites them only when the record carries a Bundle.
     */
    var childDirected: Boolean = false
    var autoReload: Boolean = false
    var placementTitle: String? = null
    var adCount: Int = 1
    var layoutRes: Int = R.layout.ad_native_card
    var skipVideo: Boolean = false
    var coverWidthPx: Float = 0f
    var nativeAd: NativeAd? = null
    lateinit var listener: AdListener2
    lateinit var loadRequest: DownloadRecordStore
    /**
     * Prefix for every log line and error message, and the first part of getPlacementId().
     */
    val logTag: String = Strings.decode("", "")

    var cacheKey: String = ""
    /**
     * Cover width divided by height, used to size the media view. createView replaces it with the
     * first image's ratio only when that ratio is between 1.25 and 2.0, and the value carries over
     * to later calls.
     */
    var imageAspect: Float = 1.7758986f

    override fun getPlacementId(): String {
        // Yields logTag, "@", then whatever lastFiveChars returns for cacheKey.
        return "$logTag@${lastFiveChars(cacheKey)}"
    }

    /**
     * Succeeds only with a non-null activity, record and callback. A non-null activity with a null
     * request throws NullPointerException at request!!. Any other missing piece falls to the
     * failure path below.
     */
    override fun show(activity: Activity?, request: AdRequest2?, adCallback: AdListener2?) {
        val logger = Logger2.getInstance()
        logger.log(StringBuilder().append(logTag).append("").append("").toString())
        if (activity != null) {
            val record = request!!.record
            if (record != null && adCallback != null) {
                this.listener = adCallback
                this.loadRequest = record
                (record.state as Bundle?)?.let { state ->
                    childDirected = state.getBoolean(childDirectedKey)
                    val request2 = loadRequest
                    adCount = (request2.state as Bundle).getInt(adCountKey, 1)
                    val request3 = loadRequest
                    layoutRes = (request3.state as Bundle).getInt(layoutResKey, R.layout.ad_native_card)
                    val request4 = loadRequest
                    placementTitle = (request4.state as Bundle).getString(titleKey, "")
                    val request5 = loadRequest
                    // The default is the current skipVideo, so a missing key keeps the previous
                    // setting.
                    skipVideo = (request5.state as Bundle).getBoolean(skipVideoKey, skipVideo)
                    val request6 = loadRequest
                    // The default is 90% of screen width, for example 1080 px gives 972f.
                    val widthOverride = (request6.state as Bundle).getFloat(coverWidthKey, activity.resources.displayMetrics.widthPixels * 0.9f)
                    coverWidthPx = widthOverride
                    val request7 = loadRequest
                    autoReload = (request7.state as Bundle).getBoolean(autoReloadKey)
                }
                // Applied before initialisation so the setting is in place before MobileAdsHelper
                // starts.
                if (childDirected) {
                    AdsConfig.applyChildDirectedConfig()
                }
                val initCallback = ActivityCallback(activity, this, adCallback, 1)
                MobileAdsHelper.initialize(activity, autoReload, initCallback)
                return
            }
        }
        // With no callback there is nobody to report to, so the call throws. Otherwise the failure
        // goes to the callback, with a possibly null activity.
        if (adCallback == null) throw IllegalArgumentException(StringBuilder().append(logTag).append("").append("").toString())
        adCallback.onAdFailed(activity, AdError2(StringBuilder().append(logTag).append("").append("").toString()))
    }

    @Synchronized
    override fun preload(activity: Activity?) {
        try {
            nativeAd?.let { ad ->
                ad.destroy()
                null
            }
            nativeAd = null
        } catch (e: Throwable) {
            val logger = Logger2.getInstance()
            logger.logError(e)
        }
    }

    @Synchronized
    override fun createView(activity: Activity, layoutRes: Int, noCover: Boolean): View? {
        val context = activity.applicationContext
        val logger = Logger2.getInstance()
        logger.log(logTag + Strings.decode("", ""))
        try {
            var target: NativeAdView? = null
            val dfrr = this.nativeAd
            if (dfrr != null && !AdConfig2.isBlocked(context, "${dfrr.headline} ${dfrr.body}")) {
                if (!noCover) {
                    val image = dfrr.images.firstOrNull()
                    if (image != null) {
                        try {
                            val nl = image.drawable
                            if (nl != null) {
                                val width = nl.intrinsicWidth
                                val height = nl.intrinsicHeight
                                // For example, 1200×628 gives about 1.911, which is adopted. A
                                // square 1.0 keeps the old value. A zero height gives Infinity or
                                // NaN, which fails the range test.
                                val ratio = width.toFloat() / height
                                if (ratio in 1.25f..2.0f) {
                                    imageAspect = ratio
                                }
                                Logger2.getInstance().log(
                                    logTag + Strings.decode("", "") + nl.intrinsicWidth + "/" + nl.intrinsicHeight +
                                        Strings.decode("", "") + nl.intrinsicWidth.toFloat() / nl.intrinsicHeight
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Video ads are not shown when skipped for this placement or banned by config
                    try {
                        val co = dfrr.mediaContent
                        if (co != null && co.hasVideoContent()) {
                            if (skipVideo) {
                                return target
                            }
                            if (AdConfig2.getInt(context, "ban_native_video", 0) == 1) {
                                return target
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                val inflated = LayoutInflater.from(activity).inflate(layoutRes, null)
                // The view is built on the application context, while the layout is inflated from
                // the activity.
                target = NativeAdView(context.applicationContext)
                target.also { wtf ->
                    wtf.addView(inflated)
                    wtf.headlineView = inflated.findViewById(R.id.ad_title_textview)
                    wtf.bodyView = inflated.findViewById(R.id.ad_describe_textview)
                    wtf.callToActionView = inflated.findViewById(R.id.ad_action_button)
                    wtf.iconView = inflated.findViewById(R.id.ad_icon_imageview)
                    if (!noCover) {
                        // The !! lookups throw if the layout lacks these ids, and the outer catch
                        // then returns null.
                        inflated.findViewById<ImageView>(R.id.ad_cover_imageview)!!.visibility = View.GONE
                        val coverWrapper = inflated.findViewById<LinearLayout>(R.id.ad_cover_mediaview)!!
                        coverWrapper.visibility = View.VISIBLE
                        val navImg = MediaView(context)
                        navImg.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                        // Height is coverWidthPx / imageAspect truncated: 972 / 1.7758986 ≈ 547.3,
                        // giving 547 px.
                        navImg.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (coverWidthPx / imageAspect).toInt())
                        coverWrapper.addView(navImg)
                        // Lets any ImageView the MediaView adds keep its drawable's proportions.
                        navImg.setOnHierarchyChangeListener(ImageAdjustListener())
                        wtf.mediaView = navImg
                        dfrr.mediaContent?.let {
                            navImg.setMediaContent(it)
                        }
                    }
                    // These casts require the layout's title, body and action views to be
                    // TextViews.
                    wtf.headlineView.also { navTitle -> (navTitle as TextView).text = dfrr.headline }
                    wtf.bodyView.also { navSummary -> (navSummary as TextView).text = dfrr.body }
                    wtf.callToActionView.also { navAction -> (navAction as TextView).text = dfrr.callToAction }
                    val icon = dfrr.icon
                    if (icon != null) {
                        wtf.iconView.also { navIcon -> (navIcon as ImageView).setImageDrawable(icon.drawable) }
                    } else {
                        (wtf.iconView as ImageView).visibility = View.GONE
                    }
                    // Called after every asset view is registered and filled, so the SDK binds the
                    // ad to the completed view.
                    wtf.setNativeAd(dfrr)
                }
            }
            return target
        } catch (e: Throwable) {
            val logger2 = Logger2.getInstance()
            logger2.logError(e)
            return null
        }
    }

    fun buildRequest(): AdInfo {
        // Carries cacheKey as the third argument. NativeAdListener2 passes the result to the
        // listener when the ad is clicked.
        return AdInfo(Strings.decode("", ""), Strings.decode("", ""), cacheKey, null)
    }

    /**
     * Sets adjustViewBounds on each ImageView added to the watched group, and does nothing on
     * removal.
     */
    class ImageAdjustListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) {
            if (child is ImageView) {
                child.adjustViewBounds = true
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {}
    }

    companion object {
        /**
         * Bundle keys that show() reads from the record's state, one for each option field.
         */
        @JvmField
        val adCountKey: String = Strings.decode("", "")
        @JvmField
        val layoutResKey: String = Strings.decode("", "")
        @JvmField
        val childDirectedKey: String = Strings.decode("", "")
        @JvmField
        val titleKey: String = Strings.decode("", "")
        @JvmField
        val autoReloadKey: String = Strings.decode("", "")
        @JvmField
        val skipVideoKey: String = Strings.decode("", "")
        @JvmField
        val coverWidthKey: String = Strings.decode("", "")
    }
}
