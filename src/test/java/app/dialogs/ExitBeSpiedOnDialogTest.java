package app.dialogs;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import config.AdConfig2;
import whatsapp.scan.whatscan.ui.activity.DirectChatActivity;
import whatsapp.scan.whatscan.ui.activity.MainActivity;

/**
 * The exit offer of the main screen (which itself refuses to open on these machines: its check), shown over a
 * screen without a check, with the listener the main screen hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitBeSpiedOnDialogTest {

    /** Closing the offer reaches the main screen's dismiss listener (its interstitial step) without failing. */
    @Test
    public void dismissReachesTheMainScreensListener() {
        DirectChatActivity host = openHost();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ExitBeSpiedOnDialog dialog = new ExitBeSpiedOnDialog(host);
        dialog.listener = new ExitDismissListener(main);
        dialog.show();

        dialog.dismiss();

        assertFalse(dialog.isShowing());
    }

    private static DirectChatActivity openHost() {
        ActivityController<DirectChatActivity> controller =
                Robolectric.buildActivity(DirectChatActivity.class).create().start().postCreate(null);
        // onCreate's ad request stored its day (long) under the hidden key "" that onResume's reads as an int: new day
        AdConfig2.getPrefs(controller.get()).edit().remove("").commit();
        return controller.resume().visible().get();
    }
}
