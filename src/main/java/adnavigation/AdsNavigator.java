package adnavigation;

import android.app.Activity;

import app.ads3.InterstitialAds;
import plainnavigation.PlainNavigator;

/**
 * Navigator of the web-client screen for a user who is shown ads: back offers an interstitial and is
 * consumed; the keyboard is handled as without ads.
 */
public class AdsNavigator extends PlainNavigator {

    public AdsNavigator(Activity activity) {
        super(activity);
    }

    @Override
    public boolean handleBack() {
        InterstitialAds.showPlacementAdWithCallback(activity, null, null);
        return true;
    }
}
