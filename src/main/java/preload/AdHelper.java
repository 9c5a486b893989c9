package preload;

import android.app.Activity;

import ads.AdLoader2;
import ads3.BannerManager;
import app.ads3.InterstitialAds;
import app.storage.AppPreferences;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Loads ads ahead of the screens that will show them. */
public class AdHelper {
    public static void preloadInterstitial(Activity activity) {
        preload(activity, null);
    }

    /** The interstitial of a placement (see InterstitialAds.showPlacementAd). */
    public static void preload(Activity activity, String placement) {
        InterstitialAds.showPlacementAd(activity, placement);
    }

    /** The native banner that the content screens put at their bottom (as BottomNativeBannerLifeCycle loads it). */
    public static void loadBanner(Activity activity, String url) {
        BannerManager.getInstance().show(activity, AdLoader2.loadAdsForLocale(activity, R.layout.ad_native_banner, url,
                -1.0F, AppPreferences.getInstance(activity).autoEnabled));
    }
}
