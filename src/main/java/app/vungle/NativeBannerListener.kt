/*
 * Turns Vungle native-ad callbacks for one NativeBannerSlot into calls on the slot's AdListener2,
 * and into log lines. When an ad loads, it inflates the slot's ad layout and fills the title, body
 * and call-to-action from the slot's NativeAd. It then puts a MediaView into the icon container,
 * wraps the ad view in a FrameLayout inside the banner root layout, and registers the views for
 * interaction. The finished banner goes to onAdViewReady, or onAdFailed is called if building
 * fails. Clicks, impressions and load failures also reach the listener, while the other events are
 * only logged with the placement id. Every callback reads the slot's public fields, which
 * NativeBannerSlot.show fills in before loading starts.
 */
package app.vungle

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.internal.ui.view.MediaView
import app.logging.Logger2
import java.util.Objects
import com.vungle.ads.NativeAdListener as BannerAdCallback
import common.Strings
import model.AdError2
import whatsapp.web.whatscan.whatsweb.qrscan.R

/**
 * context is passed to the listener callbacks. activity supplies the application context for the
 * ad views and inflates the banner root.
 */
class NativeBannerListener(
    @JvmField val adSlot: NativeBannerSlot,
    @JvmField val context: Context,
    @JvmField val activity: Activity
) : BannerAdCallback {

    override fun onAdClicked(baseAd: BaseAd) {
        this.adSlot.listener?.onAdLoaded(this.context, this.adSlot.getAdInfo())
        val logger: Logger2 = Logger2.getInstance()
        val builder: StringBuilder = java.lang.StringBuilder()
        builder.append(this.adSlot.placementId)
        builder.append("")
        builder.append("")
        logger.log(builder.toString())
    }

    override fun onAdEnd(baseAd: BaseAd) {
        val logger: Logger2 = Logger2.getInstance()
        val builder: StringBuilder = java.lang.StringBuilder()
        builder.append(this.adSlot.placementId)
        builder.append("")
        builder.append("")
        logger.log(builder.toString())
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
        // The failure text joins the placement id, the Vungle error code and the error message
        // with decoded separators, and the same text is logged below.
        this.adSlot.listener?.onAdFailed(
            this.context,
            AdError2(
                (this.adSlot.placementId + Strings.decode("", "") + adError.code +
                    Strings.decode("", "")) +
                    adError.message
            )
        )

        val logger: Logger2 = Logger2.getInstance()
        logger.log(
            (this.adSlot.placementId + Strings.decode("", "") + adError.code + Strings.decode("", "")) +
                adError.message
        )
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
        val logger: Logger2 = Logger2.getInstance()
        val builder: StringBuilder = java.lang.StringBuilder()
        builder.append(this.adSlot.placementId)
        builder.append("")
        builder.append("")
        logger.log(builder.toString())
    }

    override fun onAdImpression(baseAd: BaseAd) {
        // An impression is reported as onAdShown, carrying only the context and no ad info.
        this.adSlot.listener?.onAdShown(this.context)

        val logger: Logger2 = Logger2.getInstance()
        val builder: StringBuilder = java.lang.StringBuilder()
        builder.append(this.adSlot.placementId)
        builder.append("")
        builder.append("")
        logger.log(builder.toString())
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val logger: Logger2 = Logger2.getInstance()
        val builder: StringBuilder = java.lang.StringBuilder()
        builder.append(this.adSlot.placementId)
        builder.append("")
        builder.append("")
        logger.log(builder.toString())
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val slot = this.adSlot
        // The ad layout and MediaView are built on the application context. The banner root at the
        // later inflate uses the activity, so it picks up the activity theme.
        val applicationContext = activity.applicationContext
        val nativeAd = slot.nativeAd
        // This stays null unless every step of the try finishes, and null after the try selects
        // the failure branch below.
        var adContainerView: ViewGroup? = null
        Objects.requireNonNull(slot)
        try {
            val adView = LayoutInflater.from(applicationContext)
                .inflate(slot.layoutResId, null)
            val adViewGroup = adView as ViewGroup
            // If the layout lacks one of these ids, the !! throws, and so do the ViewGroup casts
            // when a view has the wrong type. The catch then reports onAdFailed, and because
            // adContainerView is still null, the null branch sends onAdFailed a second time.
            val nativeAdTitleTv = adView.findViewById<TextView>(R.id.ad_title_textview)!!
            val nativeAdDescriptionTv = adView.findViewById<TextView>(R.id.ad_describe_textview)!!
            val nativeAdCtaBtn = adView.findViewById<Button>(R.id.ad_action_button)!!
            val nativeAdIcon = adView.findViewById<ImageView>(R.id.ad_icon_imageview)!!
            // The icon ImageView is hidden, and the icon container is shown to hold the MediaView
            // instead.
            nativeAdIcon.visibility = View.GONE
            val adOptionsView = adView.findViewById<View>(R.id.ad_icon_container)
            val iconContainer = adOptionsView as ViewGroup
            iconContainer.visibility = View.VISIBLE
            val mediaContent = MediaView(applicationContext)
            // The media view is adWidth pixels wide (by default the screen width) and as tall as
            // its content.
            iconContainer.addView(
                mediaContent,
                LinearLayout.LayoutParams(slot.adWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // If nativeAd is null, both texts are set to null, the call-to-action button is hidden
            // and registration is skipped. The banner is still built and handed to onAdViewReady.
            nativeAdTitleTv.text = nativeAd?.adTitle
            nativeAdDescriptionTv.text = nativeAd?.adBodyText
            if (nativeAd != null && nativeAd.hasCallToAction()) {
                nativeAdCtaBtn.text = nativeAd.adCallToActionText
            } else {
                nativeAdCtaBtn.visibility = View.GONE
            }
            if (nativeAd != null) {
                nativeAd.setAdOptionsPosition(2)
            }
            // Root view handed to registerViewForInteraction
            val frameLayout = FrameLayout(applicationContext)
            frameLayout.addView(adViewGroup)
            val bannerView = LayoutInflater.from(activity).inflate(slot.bannerLayoutResId, null)
            val adContainerIn = bannerView as ViewGroup
            val adRootIn = adContainerIn.findViewById<View>(R.id.ad_native_banner_root_linearLayout)
            (adRootIn as LinearLayout).addView(frameLayout)

            // These four views are registered as clickable. The FrameLayout is the root,
            // mediaContent is the media view and the hidden ImageView is the icon.
            val clickableViews: List<View> = listOf(nativeAdTitleTv, nativeAdDescriptionTv, nativeAdCtaBtn, mediaContent)
            if (nativeAd != null) {
                nativeAd.registerViewForInteraction(frameLayout, mediaContent, nativeAdIcon, clickableViews)
            }

            adContainerView = adContainerIn
        } catch (th: Throwable) {
            val logger: Logger2 = Logger2.getInstance()
            logger.logException(th)
            val adListener = slot.listener
            if (adListener != null) {
                adListener.onAdFailed(applicationContext, AdError2(slot.placementId + Strings.decode("", "") + th.message + "}"))
            }
        }
        // Only a fully built banner reaches onAdViewReady, together with the slot's ad info.
        if (adContainerView != null) {
            val adListener = this.adSlot.listener
            if (adListener != null) {
                adListener.onAdViewReady(this.context, adContainerView, this.adSlot.getAdInfo())
            }
        } else {
            val adListener2 = this.adSlot.listener
            if (adListener2 != null) {
                adListener2.onAdFailed(this.context, AdError2(this.adSlot.placementId + "" + ""))
            }
        }
        val logger: Logger2 = Logger2.getInstance()
        val builder: StringBuilder = java.lang.StringBuilder()
        builder.append(this.adSlot.placementId)
        builder.append("")
        builder.append("")
        logger.log(builder.toString())
    }

    override fun onAdStart(baseAd: BaseAd) {
        val logger: Logger2 = Logger2.getInstance()
        val builder: StringBuilder = java.lang.StringBuilder()
        builder.append(this.adSlot.placementId)
        builder.append("")
        builder.append("")
        logger.log(builder.toString())
    }
}
