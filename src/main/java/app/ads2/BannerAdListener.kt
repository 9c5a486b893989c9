/*
 * Turns Google Mobile Ads banner callbacks into calls on the owning BannerAdapter's AdListener2,
 * and logs each event under the adapter's tag. Load failures become an AdError2 carrying the error
 * code and message, and impressions report the ad as shown. A completed load passes the adapter's
 * view and a fresh AdInfo to onAdViewReady, then attaches a PaidEventListener. Every forwarding
 * callback reads the adapter's lateinit listener, so callbacks must only arrive after
 * BannerAdapter.show has assigned it.
 */
package app.ads2

import common.Strings
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.logging.Logger2
import model.AdError2

/** Google Ads callbacks + paid-event + impression events. */
internal class BannerAdListener(
    val adapter: BannerAdapter,
    val activity: Activity,
    val context: Context,
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        Logger2.getInstance().log(StringBuilder().append(adapter.tag).append("").append("").toString())
    }

    override fun onAdClosed() { super.onAdClosed()
        Logger2.getInstance().log(StringBuilder().append(adapter.tag).append("").append("").toString())
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        // The message joins the adapter tag, the numeric error code and the SDK message, and the
        // same text is logged below.
        adapter.listener.onAdFailed(
            context,
            AdError2(
                adapter.tag + Strings.decrypt("", "") + adError.code + Strings.decrypt("", "") + adError.message
            )
        )
        Logger2.getInstance().log(adapter.tag + Strings.decrypt("", "") + adError.code + Strings.decrypt("", "") + adError.message)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        adapter.listener.onAdShown(context)
        Logger2.getInstance().log(StringBuilder().append(adapter.tag).append("").append("").toString())
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        adapter.listener.onAdViewReady(activity, adapter.adView, adapter.createAdInfo())
        // The paid-event listener is attached only after the view has been handed on; the safe
        // call does nothing if preload has already cleared adView.
        adapter.adView?.setOnPaidEventListener(PaidEventListener(context, adapter))
        Logger2.getInstance().log(StringBuilder().append(adapter.tag).append("").append("").toString())
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Logger2.getInstance().log(StringBuilder().append(adapter.tag).append("").append("").toString())
        // The listener's onAdLoaded is called when the ad opens, while the SDK's own load event is
        // reported through onAdViewReady.
        adapter.listener.onAdLoaded(context, adapter.createAdInfo())
    }
}
