package app.ads3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {

    /** The interstitial is requested before a feature; without an ad the step moves on to the feature at once. */
    @Test
    public void withoutAnAdTheFeatureRunsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAds.showPlacementAd(activity, "");
        shadowOf(Looper.getMainLooper()).idle();

        final boolean[] ran = {false};
        InterstitialAds.showPlacementAdWithCallback(activity, "", new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });

        assertTrue(ran[0]);
    }
}
