/*
 * Opens the language dialog over a bare activity, picks the third row and checks three effects:
 * the stored choice, a restart of the main screen and the dialog closing.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppPreferences;
import whatsapp.scan.whatscan.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {

    /** Choosing a language puts it in force and opens the main screen again, on top of a cleared stack. */
    @Test
    public void choosingALanguageAppliesItAndReopensTheMainScreen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LanguageDialog dialog = new LanguageDialog(activity);
        dialog.show();
        ListView list = dialog.binding.listView;

        // Clicks position 2 with id 2 and no row view; the stored language is then expected to
        // equal that position.
        list.performItemClick(null, 2, 2);

        assertEquals(2, AppPreferences.getInstance(activity).language);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested by bit mask, so other flags on the same intent do not affect the
        // check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(dialog.isShowing());
    }
}
