/*
 * Drives the rate dialog's "good" choice through its listener, checking which callbacks reach it
 * and how often, and that the dialog then closes.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class InviteRateDialogTest {

    /** "Good" is told once and closes the dialog; the close is then not told as a plain dismissal. */
    @Test
    public void goodIsToldAndNotAlsoAsADismissal() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Each callback appends its own label, so the list's printed form shows both which
        // callbacks ran and how many times.
        List<String> told = new ArrayList<>();
        InviteRateDialog dialog = new InviteRateDialog(activity, new InviteRateDialog.InviteRateListener() {
            @Override
            public void onGood() {
                told.add("good");
            }

            @Override
            public void onNotReally() {
                told.add("not really");
            }

            @Override
            public void onDismissed() {
                told.add("dismissed");
            }
        });
        dialog.show();

        dialog.binding.firstText.performClick();
        // Runs anything the click posted to the main looper, such as a dismissal callback, before
        // the list is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly "[good]" means onDismissed never fired: a second entry would read "[good,
        // dismissed]".
        assertEquals("[good]", told.toString());
        assertFalse(dialog.isShowing());
    }
}
