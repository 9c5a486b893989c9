/*
 * Receives lifecycle events from the native AdLoader built in NativeLoadRunnable. Loaded, opened
 * and closed events are only logged. Clicks, impressions and load failures are forwarded to the
 * provider's callback, which is read at each event and so reflects the latest show call.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import model.AdError2;
import app.logging.Logger2;
import common.Strings;

public class NativeAdListener extends AdListener {
    public final NativeAdProvider adWrapper;
    public final Context context;

    public NativeAdListener(NativeAdProvider adWrapper, Context context) {
        super();
        this.adWrapper = adWrapper;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger2.getInstance().log(Strings.text("", ""));
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Logger2.getInstance().log(Strings.text("", ""));
        if (adWrapper.callback != null) {
            // AdInfo is built at click time, so it carries the loadedAdUnitId that was recorded
            // when the load started.
            adWrapper.callback.onAdClicked(context, adWrapper.createAdInfo());
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger2.getInstance().log(Strings.text("", ""));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger2.getInstance().log(Strings.text("", ""));
    }

    /**
     * The impression event, not the loaded or opened event, is what reports the ad to the listener
     * as shown.
     */
    @Override
    public void onAdImpression() {
        super.onAdImpression();
        if (adWrapper.callback != null) {
            adWrapper.callback.onAdShown(context);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        Logger2.getInstance().log(Strings.text("", "") + adError.getCode() + Strings.text("", "") + adError.getMessage());
        if (adWrapper.callback != null) {
            // Uses the same code-and-message text as the log line above, wrapped in an AdError2
            // for the listener.
            adWrapper.callback.onAdFailed(context, new AdError2(Strings.text("", "") + adError.getCode() + Strings.text("", "") + adError.getMessage()));
        }
    }
}
