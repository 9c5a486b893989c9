/*
 * Picks the dark option in the theme dialog, then checks both the stored preference and the
 * app-wide mode, and that the dialog closed.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class ThemeDialogTest {

    /** Choosing dark stores night mode and puts it in force for the whole app. */
    @Test
    public void choosingDarkStoresAndAppliesNightMode() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ThemeDialog dialog = new ThemeDialog(activity);
        dialog.show();

        dialog.binding.rbThemeDark.performClick();

        assertEquals(AppPreferences.MODE_NIGHT, AppPreferences.getInstance(activity).nightMode);
        // The default night mode is static on AppCompatDelegate, so this checks the mode in force
        // for every activity, not just the stored value.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(dialog.isShowing());
    }
}
