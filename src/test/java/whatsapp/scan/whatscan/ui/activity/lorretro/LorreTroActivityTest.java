package whatsapp.scan.whatscan.ui.activity.lorretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialogs.UnsubscribeUserDialog;
import binding.LorreTroBinding;

@RunWith(RobolectricTestRunner.class)
public class LorreTroActivityTest {

    /** Job 3, a new user: without storage and notification access the hub shows the permission panel, and the gate. */
    @Test
    public void newUserSeesThePermissionPanelAndTheGate() {
        LorreTroActivity activity = Robolectric.setupActivity(LorreTroActivity.class);
        LorreTroBinding binding = (LorreTroBinding) activity.binding;

        assertEquals(View.VISIBLE, binding.llPermission.getVisibility());
        assertEquals(View.GONE, binding.llLorreTro.getVisibility());
        assertEquals(2, binding.viewPagerNoPermission.getAdapter().getItemCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnsubscribeUserDialog);
    }
}
