package com.applovin.impl.mediation.debugger.ui.a

import android.app.Activity
import android.content.Context
import app.ads.AdProvider
import com.applovin.impl.sdk.n_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.vungle.ads.NativeAd
import com.vungle.ads.VungleAds
import model.AdError2 as AdError
import app.logging.Logger2 as Logger
import common.Strings
import app.vungle.VungleInitCallback as InitCallback
import app.vungle.NativeBannerSlot
import app.vungle.NativeBannerListener as NativeListener

// Shared handler: each override casts the captured fields it needs.
class h_2(
    @JvmField val d: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val a_5: Any?
) : com.applovin.impl.sdk.utils.b_2.a_2, com.applovin.impl.mediation.debugger.ui.d.d_2.a_2, InitCallback {

    constructor(
        d: a_2,
        a_5: n_2,
        b: com.applovin.impl.mediation.debugger.b.a.a_2,
        c: com.applovin.impl.mediation.debugger.b.a.b_2
    ) : this(d, b, c, a_5)

    override fun onInitialized(success: Boolean) {

        val slot = d as NativeBannerSlot
        val activity = b as Activity
        val listener = c as AdProvider.Listener?
        val context = a_5 as Context?

        if (!success || !VungleAds.isInitialized()) {
            listener?.onFailed(
                context,
                AdError(StringBuilder().append(slot.tag).append("").append("").toString())
            )
            val logger = Logger.getInstance()
            logger.log(StringBuilder().append(slot.tag).append("").append("").toString())
            return
        }
        slot.destroy()
        val applicationContext = activity.applicationContext
        try {
            val nativeAd = NativeAd(activity, slot.placementId)
            slot.nativeAd = nativeAd
            nativeAd.adListener = NativeListener(slot, applicationContext, activity)
            slot.nativeAd?.load()

        } catch (e: Throwable) {
            Logger.getInstance().recordException(e)
            slot.listener?.onFailed(applicationContext, AdError(slot.tag + Strings.decode("", "") + e.message + "}"))
        }
    }

    override fun onActivityCreated(activity: Activity) {
        a_2.b(
            d as com.applovin.impl.mediation.debugger.ui.d.c_2,
            b as com.applovin.impl.mediation.debugger.b.a.a_2,
            c as com.applovin.impl.mediation.debugger.b.a.b_2,
            a_5 as n_2,
            activity as MaxDebuggerAdUnitDetailActivity
        )
    }

    override fun onClick(
        adapter: com.applovin.impl.mediation.debugger.ui.d.a_2,
        item: com.applovin.impl.mediation.debugger.ui.d.c_2
    ) {
        a_2.d(
            d as a_2,
            a_5 as n_2,
            b as com.applovin.impl.mediation.debugger.b.a.a_2,
            c as com.applovin.impl.mediation.debugger.b.a.b_2,
            adapter,
            item
        )
    }
}
