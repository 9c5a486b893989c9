/*
 * Robolectric tests of how the ad code behaves when no ad is there: a rewarded load that the
 * network cannot fill, and an interstitial asked to show with nothing loaded. Both go through the
 * AdManager singleton; the second test resets its full-screen flag before the call so the
 * assertion reflects only that call.
 */
package admanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ads2.RewardedAdProvider;
import app.ads2.AdmobInterstitialAdProvider;
import app.downloads.DownloadRecordStore;
import model.AdRequest2;
import types.AdType;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** A rewarded unlock that the ad network cannot fill reports that no ad was available. */
    @Test
    public void unfilledRewardedAdReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AdRequest2> requests = new ArrayList<>();
        // A single request, so its failure ends the whole waterfall.
        requests.add(new AdRequest2(AdType.SLOT, RewardedAdProvider.class.getName(), new DownloadRecordStore("unit-id", 10)));
        // One-element array so the anonymous listener can record a result the test reads
        // afterwards.
        final boolean[] failed = {false};

        AdManager.getInstance().load(activity, requests, new listeners.AdListener2() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {
                failed[0] = true;
            }
        });
        // Runs everything queued on the main looper so the load's callbacks have arrived before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failed[0]);
        assertFalse(AdManager.getInstance().isLoaded());
    }

    /** An interstitial asked to show while none is loaded reports no show and marks no full-screen ad as up. */
    @Test
    public void interstitialWithoutAnAdReportsNoShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().fullScreenShowing = false;
        // Starts true, so only a callback reporting false can pass the assertion; if the callback
        // never ran, the test fails.
        final boolean[] shown = {true};

        new AdmobInterstitialAdProvider().showInterstitial(activity, result -> shown[0] = result);

        assertFalse(shown[0]);
        assertFalse(AdManager.getInstance().fullScreenShowing);
    }
}
