/*
 * Receives the result of AppOpenAd.load for one AppOpenAdProvider and writes it back into that
 * provider while holding the provider's lock. On failure it clears the cached ad and passes the
 * SDK message to the listener. On success it stores the ad and load time, tells the listener the
 * ad is ready and attaches a paid-event listener that reads back through this callback.
 */
package ads2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

import model.AdError2;
import app.logging.Logger2;
import common.Strings;

public class AppOpenLoadCallback extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdProvider provider;
    public final Context context;

    public AppOpenLoadCallback(AppOpenAdProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

        synchronized (provider.lock) {
            // Clearing here keeps isAdReady() false after a failed reload.
            provider.appOpenAd = null;
            if (provider.listener != null)
                provider.listener.onAdFailed(context, new AdError2(Strings.get("", "") + loadAdError.getMessage()));
            Logger2.getInstance().info(Strings.get("", "") + loadAdError.getMessage());
        }
    }

    @Override
    public void onAdLoaded(@NonNull com.google.android.gms.ads.appopen.AppOpenAd ad) {

        synchronized (provider.lock) {
            provider.appOpenAd = ad;
            // Starts the four-hour window that isAdReady() checks.
            provider.loadTimeMillis = System.currentTimeMillis();
            if (provider.listener != null) {
                provider.listener.onAdViewReady(context, null, provider.getAdInfo());
                // The paid-event listener is attached only when a listener exists; otherwise paid
                // events for this ad are not logged.
                if (provider.appOpenAd != null) {
                    provider.appOpenAd.setOnPaidEventListener(new AppOpenPaidListener(this));
                }
            }
            Logger2.getInstance().info(Strings.get("", ""));
        }
    }
}
