/*
 * Handles the full-screen events of a RewardedAdProvider's ad and forwards them to the provider's
 * listener, so show() on the provider must have set that listener first. Dismissal and show
 * failure both undo the AdManager lock taken in showAd(), report onAdClosed and call preload(),
 * which clears rewardedAd so isReady() turns false.
 */
package app.ads2

import admanager.AdManager
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.logging.Logger2 as Logger
import common.Strings

class RewardedFullScreenCallback(
    val context: Context,
    val provider: RewardedAdProvider,
    val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Clicks carry the provider's AdInfo, built from its placement.
        provider.listener.onAdClicked(context, provider.createAdInfo())
        val logger = Logger.getInstance()
        logger.log(StringBuilder().append(provider.tag).append("").append("").toString())
    }

    override fun onAdDismissedFullScreenContent() {
        val logger = Logger.getInstance()
        logger.log(StringBuilder().append(provider.tag).append("").append("").toString())
        if (!provider.keepScreenOn) {
            AdManager.getInstance().unlock(context)
        }
        provider.listener.onAdClosed(context)
        // Releasing after each close means a rewarded ad that was shown is not reused.
        provider.preload(activity)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)

        Logger.getInstance().log("${provider.tag}${Strings.text("", "")}${error.code}${Strings.text("", "")}${error.message}")
        if (!provider.keepScreenOn) {
            AdManager.getInstance().unlock(context)
        }
        // A failed show is reported as closed, not as a failure, so the listener sees the same end
        // as after a dismissal.
        provider.listener.onAdClosed(context)

        provider.preload(activity)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        val logger = Logger.getInstance()
        logger.log(StringBuilder().append(provider.tag).append("").append("").toString())
    }

    override fun onAdShowedFullScreenContent() {
        val logger = Logger.getInstance()
        logger.log(StringBuilder().append(provider.tag).append("").append("").toString())
        provider.listener.onAdShown(context)
    }
}
