/*
 * Forwards Mobile Ads SDK events for one NativeCardAd to that card's listener and to the log, with
 * each log line prefixed by the card's logTag. Clicks call the listener's onAdLoaded with the
 * card's buildRequest() info. Impressions call onAdShown, and load failures call onAdFailed with
 * the error code and message. Close, load and open events are only logged.
 */
package app.ads2

import model.AdError2
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import app.logging.Logger2
import common.Strings

class NativeAdListener2(val context: Context, val instance: NativeCardAd) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        Logger2.getInstance().log(StringBuilder().append(instance.logTag).append("").append("").toString())
        // listener is a lateinit field on NativeCardAd that is assigned in show(), so show() must
        // have run before the SDK delivers a click, impression or failure, or the read throws.
        val adProviderListener = instance.listener
        adProviderListener.onAdLoaded(context, instance.buildRequest())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Logger2.getInstance().log(StringBuilder().append(instance.logTag).append("").append("").toString())
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        val logger = Logger2.getInstance()
        logger.log(
            StringBuilder().append(instance.logTag).append(Strings.decode("", "")).append(adError.code)
                .append(Strings.decode("", "")).append(adError.message).toString()
        )
        val listener = instance.listener
        // The failure text is built the same way as the logged line (tag, code, message), so the
        // listener and the log carry the same details.
        listener.onAdFailed(context, AdError2(StringBuilder().append(instance.logTag).append(Strings.decode("", "")).append(adError.code).append(Strings.decode("", "")).append(adError.message).toString()))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        Logger2.getInstance().log(StringBuilder().append(instance.logTag).append("").append("").toString())
        val adProviderListener = instance.listener
        adProviderListener.onAdShown(context)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Logger2.getInstance().log(StringBuilder().append(instance.logTag).append("").append("").toString())
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Logger2.getInstance().log(StringBuilder().append(instance.logTag).append("").append("").toString())
    }
}
