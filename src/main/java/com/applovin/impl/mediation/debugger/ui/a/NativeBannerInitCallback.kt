/*
 * Starts a native ad load for its slot once the ad SDK reports its start-up result. A failed
 * start-up is reported to the listener given here and is logged. A start-up that succeeds preloads
 * the slot, creates the ad, stores it on the slot and loads it. Any exception while building or
 * loading the ad goes to the slot's own listener instead of the one given here.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import android.content.Context
import app.ads.AdProvider
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleAds
import model.AdError2 as AdError
import app.logging.Logger2 as Logger
import common.Strings
import app.vungle.VungleInitCallback as InitCallback
import app.vungle.NativeBannerSlot
import app.vungle.NativeBannerListener as NativeListener

// The Vungle init callback of NativeBannerSlot: loads its native ad once the SDK is up.
class NativeBannerInitCallback(
    @JvmField val slot: NativeBannerSlot,
    @JvmField val activity: Activity,
    @JvmField val listener: AdProvider.AdListener2?,
    @JvmField val context: Context?
) : InitCallback {

    override fun onInitialized(success: Boolean) {

        // Both the callback's flag and the SDK's own state must be true for the load to go on.
        if (!success || !VungleAds.isInitialized()) {
            listener?.onAdFailed(
                context,
                AdError(StringBuilder().append(slot.tag).append("").append("").toString())
            )
            val logger = Logger.getInstance()
            logger.log(StringBuilder().append(slot.tag).append("").append("").toString())
            return
        }
        slot.preload(activity)
        val applicationContext = activity.applicationContext
        try {
            val nativeAd = NativeAd(activity, slot.placementId)
            slot.nativeAd = nativeAd
            nativeAd.adListener = NativeListener(slot, applicationContext, activity)
            slot.nativeAd?.load()

        } catch (e: Throwable) {
            Logger.getInstance().recordException(e)
            // The failure report uses applicationContext, not the activity, as its context.
            slot.listener?.onAdFailed(applicationContext, AdError(slot.tag + Strings.decode("", "") + e.message + "}"))
        }
    }
}
