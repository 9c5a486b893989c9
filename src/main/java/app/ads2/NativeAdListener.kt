package app.ads2

import android.content.Context
import androidx.appcompat.widget.j_2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import model.AdError2
import app.logging.Logger2
import common.Strings

class NativeAdListener(val appContext: Context, val holder: NativeAdProvider) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        j_2.s(StringBuilder(), holder.tag, "", "", Logger2.getInstance())
        holder.callback.onAdLoaded(appContext, holder.buildAdInfo())
    }

    override fun onAdClosed() {
        super.onAdClosed()
        j_2.s(StringBuilder(), holder.tag, "", "", Logger2.getInstance())
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        Logger2.getInstance().log("${holder.tag}${Strings.decode("", "")}${error.code}${Strings.decode("", "")}${error.message}")
        holder.callback.onAdFailed(appContext, AdError2("${holder.tag}${Strings.decode("", "")}${error.code}${Strings.decode("", "")}${error.message}"))
    }

    override fun onAdImpression() {
        super.onAdImpression()
        holder.callback.onAdShown(appContext)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        j_2.s(StringBuilder(), holder.tag, "", "", Logger2.getInstance())
    }

    override fun onAdOpened() {
        super.onAdOpened()
        j_2.s(StringBuilder(), holder.tag, "", "", Logger2.getInstance())
    }
}
