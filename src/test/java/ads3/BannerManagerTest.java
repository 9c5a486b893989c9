package ads3;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import ads.callback.AdLoadCallback2;
import ads2.NativeCardAd;
import app.downloads.DownloadRecordStore;
import model.AdRequest2;
import types.AdType;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {

    /**
     * A banner waterfall that the ad network cannot fill ends in the screen's failure path and leaves no load behind;
     * an entry that names no adapter is passed over on the way.
     */
    @Test
    public void unfilledBannerReachesTheFailurePath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerManager manager = BannerManager.getInstance();
        final boolean[] failed = {false};
        manager.listener = new AdLoadCallback2() {
            @Override
            public void onAdFailed() {
                failed[0] = true;
            }
        };
        ArrayList<AdRequest2> requests = new ArrayList<>();
        requests.add(new AdRequest2(AdType.SLOT, null, new DownloadRecordStore("unit-id", 10)));
        requests.add(new AdRequest2(AdType.SLOT, NativeCardAd.class.getName(), new DownloadRecordStore("unit-id", 10)));

        manager.show(activity, requests);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failed[0]);
        assertNull(manager.bottomAd);
        assertNull(manager.adView);
    }
}
