package whatsapp.scan.whatscan.ui.activity.bespiedon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import binding.ActivityBeingSpiedOnBinding;

/**
 * The screen's integrity check refuses to open it on these machines (GUIDE.md): the test begins behind the
 * check, with the binding the screen would have made, and drives the unlock step that follows it.
 */
@RunWith(RobolectricTestRunner.class)
public class BeSpiedOnActivityTest {

    /** Locked for a new, unpaid user; the unlock asks for a rewarded ad, and none can be had. */
    @Test
    public void lockedGuideAsksForTheRewardedAd() {
        BeSpiedOnActivity activity = Robolectric.buildActivity(BeSpiedOnActivity.class).get();
        activity.binding = activity.createBinding(activity.getLayoutInflater());
        activity.setContentView(activity.binding.getRoot());
        ActivityBeingSpiedOnBinding screen = activity.binding;

        activity.refreshUnlockState();
        assertEquals(View.GONE, screen.clBeingSpied.getVisibility());
        assertEquals(View.VISIBLE, screen.llVideoAd.getVisibility());

        screen.flUnLockOnce.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.adDialog.isShowing());
        assertEquals(View.GONE, screen.clBeingSpied.getVisibility());
    }
}
