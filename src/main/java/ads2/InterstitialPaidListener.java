/*
 * Forwards each paid event of the loaded interstitial to MobileAdsHelper.logPaidEvent, together
 * with the ad unit id, the mediation adapter class name and the placement tag read from the
 * provider.
 */
package ads2;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import common.Strings;

public class InterstitialPaidListener implements OnPaidEventListener{
    public final InterstitialLoadListener loader;

    public InterstitialPaidListener(InterstitialLoadListener loader){
        this.loader = loader;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // The adapter name falls back to an empty string when the ad has no response info.
        MobileAdsHelper.logPaidEvent(loader.context, value, loader.adWrapper.loadedAdUnitId, loader.adWrapper.ad.getResponseInfo() != null ? loader.adWrapper.ad.getResponseInfo().getMediationAdapterClassName() : "", Strings.text("", ""), loader.adWrapper.placementTag);
    }
}
