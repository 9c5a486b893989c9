/*
 * Forwards each paid event of the app open ad to MobileAdsHelper.logPaidEvent, with the provider's
 * ad unit id, the mediation adapter class name (or an empty string when there is no response info)
 * and the placement id, reaching the provider through the load callback.
 */
package ads2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import common.Strings;

public class AppOpenPaidListener implements OnPaidEventListener {
    public final AppOpenLoadCallback loadCallback;

    public AppOpenPaidListener(AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // appOpenAd is read when the event fires, so the response info comes from whichever ad the
        // provider holds at that moment.
        MobileAdsHelper.logPaidEvent(
                this.loadCallback.context,
                adValue,
                this.loadCallback.provider.adUnitId,
                this.loadCallback.provider.appOpenAd.getResponseInfo() != null ?
                        this.loadCallback.provider.appOpenAd.getResponseInfo().getMediationAdapterClassName() : "",
                Strings.get("", ""), this.loadCallback.provider.placementId);
    }
}
