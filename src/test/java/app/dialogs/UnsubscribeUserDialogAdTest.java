package app.dialogs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import config.AdConfig2;
import whatsapp.scan.whatscan.ui.activity.DirectChatActivity;

/** The first-run gate's other choice, in a JVM of its own (the app's preferences are static singletons). */
@RunWith(RobolectricTestRunner.class)
public class UnsubscribeUserDialogAdTest {

    /** "watch an ad" asks for a rewarded ad; none can be had, so the loading dialog stays and the gate stays shut. */
    @Test
    public void watchAdFindsNoAdAndTheGateStays() {
        ActivityController<DirectChatActivity> controller =
                Robolectric.buildActivity(DirectChatActivity.class).create().start().postCreate(null);
        // onCreate's ad request stored its day (long) under the hidden key "" that onResume's reads as an int: new day
        AdConfig2.getPrefs(controller.get()).edit().remove("").commit();
        DirectChatActivity host = controller.resume().visible().get();
        UnsubscribeUserDialog dialog = new UnsubscribeUserDialog(host);
        dialog.show();

        dialog.binding.flUnLockOnce.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.loadingDialog.isShowing());
        assertTrue(dialog.isShowing());
    }
}
