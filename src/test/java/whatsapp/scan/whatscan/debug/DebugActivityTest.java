package whatsapp.scan.whatscan.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.debug.DebugPreferenceFragment;
import binding.ActivityDebugBinding;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    /**
     * Opened by its intent, the menu starts with the master switch off: every entry but the switch is greyed
     * out. The top banner it was handed shows a message and hides it again after three seconds.
     */
    @Test
    public void opensWithTheEntriesGreyedOutBehindTheMasterSwitch() {
        // Not resumed: the debug config saved under the hidden key "" is read as an int by the ad manager on resume.
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class)
                .create().start().postCreate(null).visible().get();
        DebugPreferenceFragment fragment =
                (DebugPreferenceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_setting);
        PreferenceScreen screen = fragment.getPreferenceScreen();

        assertTrue(screen.getPreference(0).isEnabled());
        for (int i = 1; i < screen.getPreferenceCount(); i++) {
            assertFalse(screen.getPreference(i).isEnabled());
        }

        ActivityDebugBinding binding = activity.binding;
        fragment.showMessage("Restore failed");
        assertEquals(View.VISIBLE, binding.topToast.getVisibility());
        assertEquals("Restore failed", binding.tvToast.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, binding.topToast.getVisibility());
    }

    /** The permission entry's first choice (ask again): confirming the dialog asks Android for the permission. */
    @Test
    public void permissionDialogAsksForThePermission() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class)
                .create().start().postCreate(null).visible().get();
        DebugPreferenceFragment fragment =
                (DebugPreferenceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_setting);

        fragment.showPermissionDialog(PermissionRequireDialog.PermissionType.CAMERA);
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        choices.getListView().performItemClick(null, 0, 0);
        PermissionRequireDialog dialog = (PermissionRequireDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_permission_confirm).performClick();

        assertEquals("android.permission.CAMERA",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }
}
