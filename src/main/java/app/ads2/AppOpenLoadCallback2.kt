/*
 * Receives the outcome of an app-open ad load and writes it into the shared AppOpenAdProvider
 * while holding that provider's lock, so the stored ad, its load time and the listener
 * notification change in one step. A failure clears the stored ad and reports an AdError2 to the
 * provider's listener and the log. A success stores the ad, stamps its load time, notifies the
 * listener and attaches a PaidEventListener.
 */
package app.ads2

import model.AdError2
import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.logging.Logger2
import common.Strings

class AppOpenLoadCallback2(val appOpenManager: AppOpenAdProvider, val context: Context) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        synchronized(appOpenManager.lock) {
            appOpenManager.appOpenAd = null
            val adCallback = appOpenManager.listener
            adCallback.onAdFailed(context, AdError2(StringBuilder().append(appOpenManager.tag).append(Strings.decode("", "")).append(loadAdError.message).toString()))
            Logger2.getInstance().log(StringBuilder().append(appOpenManager.tag).append(Strings.decode("", "")).append(loadAdError.message).toString())
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        synchronized(appOpenManager.lock) {
            appOpenManager.appOpenAd = ad
            // Wall-clock load time, written under the same lock as appOpenAd so the ad and its
            // timestamp are set together.
            appOpenManager.loadedAtMillis = System.currentTimeMillis()
            val adCallback = appOpenManager.listener
            adCallback.onAdViewReady(context, null, appOpenManager.createAdInfo())
            // The listener is attached to the ad just stored.
            appOpenManager.appOpenAd?.setOnPaidEventListener(
                PaidEventListener(context, appOpenManager))
            Logger2.getInstance().log(StringBuilder().append(appOpenManager.tag).append(Strings.decode("", "")).toString())
        }
    }
}
