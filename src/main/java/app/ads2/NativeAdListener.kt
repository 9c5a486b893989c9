/*
 * Turns Google Mobile Ads AdListener events for a native ad into calls on the NativeAdProvider's
 * listener, passing appContext as the context. A failed load becomes onAdFailed with a message
 * built from the error code and message. An impression becomes onAdShown, and a click becomes
 * onAdLoaded with the holder's AdInfo. Close, load and open events are only logged.
 */
package app.ads2

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import model.AdError2
import app.logging.Logger2
import common.Strings

/**
 * holder.callback is lateinit, so any forwarded event that arrives before holder.show() has run
 * throws.
 */
class NativeAdListener(val appContext: Context, val holder: NativeAdProvider) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        Logger2.getInstance().log(StringBuilder().append(holder.tag).append("").append("").toString())
        holder.callback.onAdLoaded(appContext, holder.buildAdInfo())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        Logger2.getInstance().log(StringBuilder().append(holder.tag).append("").append("").toString())
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Logger2.getInstance().log("${holder.tag}${Strings.decode("", "")}${error.code}${Strings.decode("", "")}${error.message}")
        // The failure text has the same parts as the log line above, so the log and the listener
        // see the same cause.
        holder.callback.onAdFailed(appContext, AdError2("${holder.tag}${Strings.decode("", "")}${error.code}${Strings.decode("", "")}${error.message}"))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        holder.callback.onAdShown(appContext)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        Logger2.getInstance().log(StringBuilder().append(holder.tag).append("").append("").toString())
    }

    override fun onAdOpened() {
        super.onAdOpened()
        Logger2.getInstance().log(StringBuilder().append(holder.tag).append("").append("").toString())
    }
}
