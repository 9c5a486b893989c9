package app.update;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import config.AdConfig2;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {

    /** With no stored update info the check shows nothing; with a newer version stored it shows the update dialog. */
    @Test
    public void showsTheDialogOnlyForAStoredNewerVersion() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.BaseLightTheme);
        AppCompatActivity activity = controller.setup().get();
        AppUpdateChecker.UpdateConfig config = new AppUpdateChecker.UpdateConfig();
        config.serverUrl = "";

        AppUpdateChecker.checkForUpdate(activity, config);
        assertNull(ShadowDialog.getLatestDialog());

        // The info's field names are hidden strings, which all read as "": one number is mode 3 and version 3.
        AdConfig2.getPrefs(activity).edit().putString("updateinfoCode", "{\"\":3}").apply();
        AppUpdateChecker.checkForUpdate(activity, config);

        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
