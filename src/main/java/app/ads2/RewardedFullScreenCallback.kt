package app.ads2

import admanager.AdManager
import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.j_2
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
        provider.listener.onAdClicked(context, provider.createAdInfo())
        val logger = Logger.getInstance()
        j_2.s(StringBuilder(), provider.tag, "", "", logger)
    }

    override fun onAdDismissedFullScreenContent() {
        val logger = Logger.getInstance()
        j_2.s(StringBuilder(), provider.tag, "", "", logger)
        if (!provider.keepScreenOn) {
            AdManager.getInstance().unlock(context)
        }
        provider.listener.onAdClosed(context)
        provider.preload(activity)
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)

        Logger.getInstance().log("${provider.tag}${Strings.text("", "")}${error.code}${Strings.text("", "")}${error.message}")
        if (!provider.keepScreenOn) {
            AdManager.getInstance().unlock(context)
        }
        provider.listener.onAdClosed(context)

        provider.preload(activity)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        val logger = Logger.getInstance()
        j_2.s(StringBuilder(), provider.tag, "", "", logger)
    }

    override fun onAdShowedFullScreenContent() {
        val logger = Logger.getInstance()
        j_2.s(StringBuilder(), provider.tag, "", "", logger)
        provider.listener.onAdShown(context)
    }
}
