package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import config.AdConfig2;
import whatsapp.scan.whatscan.ui.activity.DirectChatActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

/** The first-run gate, shown over a screen without a check. */
@RunWith(RobolectricTestRunner.class)
public class UnsubscribeUserDialogTest {

    /** "go premium" opens the subscribe screen. */
    @Test
    public void goPremiumOpensTheSubscribeScreen() {
        DirectChatActivity host = openHost();
        UnsubscribeUserDialog dialog = new UnsubscribeUserDialog(host);
        dialog.show();

        dialog.binding.tvGetPremium.performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
    }

    private static DirectChatActivity openHost() {
        ActivityController<DirectChatActivity> controller =
                Robolectric.buildActivity(DirectChatActivity.class).create().start().postCreate(null);
        // onCreate's ad request stored its day (long) under the hidden key "" that onResume's reads as an int: new day
        AdConfig2.getPrefs(controller.get()).edit().remove("").commit();
        return controller.resume().visible().get();
    }
}
