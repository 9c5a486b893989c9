/*
 * Receives banner events from the Vungle SDK and forwards them to the adapter's current
 * AdListener2. It re-reads adapter.listener at each event, so a null listener simply drops the
 * notification. A successful load hands over the banner view with ad info, a failed load becomes
 * an AdError2 built from the SDK code and message, an impression maps to onAdShown and ad end maps
 * to onAdClosed. Start, left-application and play-failure events are only logged.
 */
package app.vungle;

import android.content.Context;

import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;

import app.logging.Logger2;
import model.AdError2;
import com.vungle.ads.BannerAdListener;
import common.Strings;

public class VungleBannerListener implements BannerAdListener {
    /**
     * Holds a reference to the adapter rather than copies of its fields, so values the adapter
     * updates later are seen here.
     */
    public final VungleBannerAdapter adapter;
    public final Context appContext;

    public VungleBannerListener(VungleBannerAdapter adapter, Context appContext) {
        this.adapter = adapter;
        this.appContext = appContext;
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        if (adapter.listener != null) adapter.listener.onAdClosed(appContext);
        Logger2.getInstance().log(Strings.decode("", ""));
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError adError) {
        // A play failure is only logged; the app listener is not told.
        Logger2.getInstance().log(Strings.decode("", "")
                + adError.getCode()
                + Strings.decode("", "")
                + adError.getLocalizedMessage()
        );
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError adError) {
        // The error text places the numeric SDK code and the localized message after fixed
        // strings.
        if (adapter.listener != null) adapter.listener.onAdFailed(
                appContext,
                new AdError2(
                        Strings.decode("", "")
                                + adError.getCode()
                                + Strings.decode("", "")
                                + adError.getLocalizedMessage()
                )
        );
        Logger2.getInstance().log(Strings.decode("", "")
                + adError.getCode()
                + Strings.decode("", "")
                + adError.getLocalizedMessage()
        );
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        if (adapter.listener != null) adapter.listener.onAdShown(appContext);
        Logger2.getInstance().log(Strings.decode("", ""));
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        Logger2.getInstance().log(Strings.decode("", ""));
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        if (adapter.listener != null) adapter.listener.onAdLoaded(appContext, adapter.buildAdInfo());
        Logger2.getInstance().log(Strings.decode("", ""));
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        Logger2.getInstance().log(Strings.decode("", ""));
    }

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        // Reads adapter.bannerAd when the event fires, so the view handed over is the banner the
        // adapter holds at that moment.
        if (adapter.listener != null) adapter.listener.onAdViewReady(appContext, adapter.bannerAd.getBannerView(), adapter.buildAdInfo());
        Logger2.getInstance().log(Strings.decode("", ""));
    }
}
