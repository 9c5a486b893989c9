/*
 * Receives the result of an Ad Manager interstitial load for an AdmobInterstitialAdProvider. On
 * failure it sends the adapter's callback an AdError2 with the code and message. On success it
 * stores the ad on the adapter, reports it ready with a null view, and attaches a
 * PaidEventListener.
 */
package app.ads2

import common.Strings
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import app.logging.Logger2
import model.AdError2

/** AdMob Interstitial load callback. */
internal class InterstitialAdLoader(
    val adapter: AdmobInterstitialAdProvider,
    val context: Context,
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        adapter.callback.onAdFailed(
            context,
            AdError2(
                adapter.tag + Strings.decrypt("", "") + adError.code + Strings.decrypt("", "") + adError.message
            )
        )
        Logger2.getInstance().log(StringBuilder().append(adapter.tag).append("").append("").toString())
    }

    override fun onAdLoaded(interstitialAd: AdManagerInterstitialAd) {
        super.onAdLoaded(interstitialAd)
        // The ad is stored before onAdViewReady runs, so the callback can already find it on the
        // adapter.
        adapter.interstitialAd = interstitialAd
        adapter.callback.onAdViewReady(context, null, adapter.buildAdInfo())
        // The safe call reads the property that was just assigned, so the listener goes onto the
        // ad that was loaded.
        adapter.interstitialAd?.setOnPaidEventListener(PaidEventListener(context, adapter))
        Logger2.getInstance().log(StringBuilder().append(adapter.tag).append("").append("").toString())
    }
}
