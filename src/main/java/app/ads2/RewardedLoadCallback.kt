/*
 * Receives the load result for a rewarded ad: a failure is logged and passed to the provider's
 * listener as an AdError2 carrying the code and message, and a success is stored in the provider
 * and wired up before the listener hears that it is ready.
 */
package app.ads2

import model.AdError2
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.logging.Logger2 as Logger
import common.Strings

class RewardedLoadCallback(
    val provider: RewardedAdProvider,
    val callback: FullScreenContentCallback,
    val context: Context
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(e: LoadAdError) {
        super.onAdFailedToLoad(e)
        Logger.getInstance().log("${provider.tag}${Strings.text("", "")}${e.code}${Strings.text("", "")}${e.message}")
        provider.listener.onAdFailed(
            context,
            AdError2("${provider.tag}${Strings.text("", "")}${e.code}${Strings.text("", "")}${e.message}")
        )
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)
        // Storing the ad makes provider.isReady() true.
        provider.rewardedAd = ad
        // The content callback is attached before onAdViewReady, so a show started from the
        // listener already reports its events.
        ad.fullScreenContentCallback = callback
        val logger = Logger.getInstance()
        logger.log(StringBuilder().append(provider.tag).append("").append("").toString())
        provider.listener.onAdViewReady(
            context,
            null,
            provider.createAdInfo()
        )
        provider.rewardedAd?.onPaidEventListener = PaidEventListener(context, provider)
    }
}
