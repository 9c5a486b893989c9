package app.dialogs;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        DirectChatActivity host = Robolectric.buildActivity(DirectChatActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        ExitBeSpiedOnDialog dialog = new ExitBeSpiedOnDialog(host);
        dialog.listener = new ExitDismissListener(main);
        dialog.show();

        dialog.dismiss();

        assertFalse(dialog.isShowing());
    }
}
