/*
 * Turns the ad SDK's start-up result into one ad request for the adapter held in provider.
 * onResult moves the work to the activity's UI thread. load then picks the branch by the adapter's
 * class, sets the adapter's unit id from its record's owner, and starts the matching SDK load with
 * listeners defined alongside this class. The two native branches finish in onNativeBannerLoaded
 * or onNativeCardLoaded. Those methods build the view and report it to the adapter's own callback.
 * Each failure, including any exception thrown while starting a load, is reported through
 * onAdFailed with the adapter's placementId.
 */
package app.ads2

import admanager.AdManager
import ads2.MobileAdsHelper
import ads2.ResultCallback
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AdProvider
import app.logging.Logger2
import app.update.AppUpdateChecker
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import config.AdConfig2
import model.AdError2
import whatsapp.web.whatscan.whatsweb.qrscan.R

/**
 * What the adapters of this package hand to MobileAdsHelper.initialize: once the ad SDK is up, it loads the ad of its
 * adapter on the main thread (kind 0: banner / native banner, 1: interstitial / native card, 2: rewarded / app open).
 * The ad unit id is the owner of the adapter's record.
 */
class ActivityCallback(
    val activity: Activity,
    val provider: AdProvider,
    val listener: AdProvider.AdListener2,
    val kind: Int
) : ResultCallback {

    override fun onResult(initialized: Boolean) {
        // The result may arrive on any thread, but load creates views and starts SDK loads, so it
        // always runs on the UI thread.
        activity.runOnUiThread { load(initialized) }
    }

    fun load(initialized: Boolean) {
        val context = activity.applicationContext
        // When the SDK did not start, no request is built and the caller's listener gets a failure
        // at once.
        if (!initialized) {
            listener.onAdFailed(activity, AdError2(provider.placementId))
            return
        }
        try {
            // Ads play muted if either check is true; both are read again on every load.
            MobileAdsHelper.setMuted(context, AppUpdateChecker.isVoiceMuted(context) || AdManager.isActive(context))
            val request = AdRequest.Builder().build()
            when (provider) {
                is BannerAdapter -> {
                    // The owner must be a String; any other value throws ClassCastException, which
                    // the catch below turns into a failure report.
                    provider.adUnitId = provider.adResponse.owner as String
                    val adView = AdManagerAdView(activity)
                    provider.adView = adView
                    // The size is computed before the unit id is set and the ad is loaded.
                    adView.setAdSize(provider.computeAdaptiveSize(activity))
                    adView.setAdUnitId(provider.adUnitId)
                    adView.setAdListener(BannerAdListener(provider, activity, context))
                    adView.loadAd(request)
                }
                is AdmobInterstitialAdProvider -> {
                    provider.adPlacement = provider.adData.owner as String
                    AdManagerInterstitialAd.load(context, provider.adPlacement, request, InterstitialAdLoader(provider, context))
                }
                is AppOpenAdProvider -> {
                    provider.placement = provider.request.owner as String
                    val callback = AppOpenLoadCallback2(provider, context)
                    // The callback is kept on the adapter as well as passed to the SDK.
                    provider.loadCallback = callback
                    AppOpenAd.load(context, provider.placement, request, callback)
                }
                is RewardedAdProvider -> {
                    provider.placement = provider.request.owner as String
                    val callback = RewardedFullScreenCallback(context, provider, activity)
                    // The full-screen callback is made before the load and handed to the load
                    // callback, so one instance serves the whole ad.
                    RewardedAd.load(activity, provider.placement, request, RewardedLoadCallback(provider, callback, context))
                }
                is NativeAdProvider -> {
                    provider.placement = provider.adData.owner as String
                    AdLoader.Builder(context, provider.placement)
                        .forNativeAd { nativeAd -> onNativeBannerLoaded(provider, context, nativeAd) }
                        .withAdListener(NativeAdListener(context, provider))
                        .build()
                        .loadAd(request)
                }
                is NativeCardAd -> {
                    provider.cacheKey = provider.loadRequest.owner as String
                    AdLoader.Builder(context, provider.cacheKey)
                        .forNativeAd { nativeAd -> onNativeCardLoaded(provider, context, nativeAd) }
                        .withAdListener(NativeAdListener2(context, provider))
                        .build()
                        .loadAd(request)
                }
            }
        } catch (e: Throwable) {
            // Catches any Throwable thrown while starting the load, such as a failed owner cast.
            // It reports a failure with the application context and also logs the error.
            listener.onAdFailed(context, AdError2(provider.placementId))
            Logger2.getInstance().logError(e)
        }
    }

    /** A native banner ad: its view is the ad laid into the banner's layout, inside the banner root. */
    fun onNativeBannerLoaded(provider: NativeAdProvider, context: Context, nativeAd: NativeAd) {
        // Stored before any view is built, so PaidEventListener can read its response info later.
        provider.nativeAd = nativeAd
        Logger2.getInstance().log(provider.tag)
        var view: View? = null
        try {
            // The check runs on the headline and body joined by a space. If it blocks them, view
            // stays null and the callback gets a failure instead.
            if (!AdConfig2.isBlocked(context, nativeAd.headline + " " + nativeAd.body)) {
                val adView = LayoutInflater.from(activity).inflate(provider.layoutId, null)
                val nativeAdView = NativeAdView(context)
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                nativeAdView.addView(adView, ViewGroup.LayoutParams(-1, -2))
                nativeAdView.headlineView = adView.findViewById(R.id.ad_title_textview)
                nativeAdView.bodyView = adView.findViewById(R.id.ad_describe_textview)
                nativeAdView.callToActionView = adView.findViewById(R.id.ad_action_button)
                nativeAdView.iconView = adView.findViewById(R.id.ad_icon_imageview)
                (nativeAdView.headlineView as TextView).text = nativeAd.headline
                (nativeAdView.bodyView as TextView).text = nativeAd.body
                (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                val icon = nativeAd.icon
                // With no icon asset, the icon view is hidden rather than left empty.
                if (icon != null) {
                    (nativeAdView.iconView as ImageView).setImageDrawable(icon.drawable)
                } else {
                    nativeAdView.iconView.visibility = View.GONE
                }
                // Called only after every asset view is assigned and filled, so the SDK registers
                // those views with the ad.
                nativeAdView.setNativeAd(nativeAd)
                view = LayoutInflater.from(activity).inflate(provider.layoutRootId, null)
                // If the root layout has no such LinearLayout, !! throws. The catch below then
                // discards the view.
                view.findViewById<LinearLayout>(R.id.ad_native_banner_root_linearLayout)!!.addView(nativeAdView)
            }
        } catch (e: Throwable) {
            // Any failure while building drops the partial view, so the callback never receives
            // half a layout.
            view = null
            Logger2.getInstance().logError(e)
        }
        // The paid-event listener is attached only when a view was delivered.
        if (view != null) {
            provider.callback.onAdViewReady(activity, view, provider.buildAdInfo())
            nativeAd.setOnPaidEventListener(PaidEventListener(context, provider))
        } else {
            provider.callback.onAdFailed(context, AdError2(provider.tag))
        }
    }

    /** A native card ad: its view is built now only when the listener wants one; the host builds it later otherwise. */
    fun onNativeCardLoaded(provider: NativeCardAd, context: Context, nativeAd: NativeAd) {
        provider.nativeAd = nativeAd
        Logger2.getInstance().log(provider.logTag)
        // With isEnabled false, no view is built and the listener gets null with the request info.
        if (provider.listener.isEnabled) {
            val view = provider.createView(activity, provider.layoutRes, false)
            if (view != null) {
                provider.listener.onAdViewReady(context, view, provider.buildRequest())
            } else {
                provider.listener.onAdFailed(context, AdError2(provider.logTag))
            }
        } else {
            provider.listener.onAdViewReady(context, null, provider.buildRequest())
        }
        // Unlike the banner path, the paid-event listener is attached in every branch, including
        // after a failure report.
        nativeAd.setOnPaidEventListener(PaidEventListener(context, provider))
    }
}
