package whatsapp.scan.whatscan.ui.activity.staussaver.saved;

import static support.TestSupport.idleUntil;
import static support.TestSupport.savedStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.media.model.MediaFile;
import status.QrTipsFragment;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusActivityTest {

    /**
     * The listing of the saved folder builds its uris with a FileProvider authority that is a hidden string (""),
     * so here the tab is given the items that listing makes. The title bar's action turns the select mode on and
     * then selects everything; the delete bar, once confirmed, deletes the files and empties the tab.
     */
    @Test
    public void selectedSavedStatusesAreDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaFile first = savedStatus(context, "first.jpg");
        MediaFile second = savedStatus(context, "second.jpg");

        SavedStatusActivity activity = Robolectric.setupActivity(SavedStatusActivity.class);
        idleUntil(() -> activity.currentFragment() != null);
        QrTipsFragment fragment = activity.currentFragment();
        fragment.adapter.setNewData(new ArrayList<>(Arrays.asList(second, first)));
        fragment.updateToolbar();
        assertEquals(View.VISIBLE, activity.binding.toolbar.ivAction.getVisibility());

        activity.binding.toolbar.ivAction.performClick();
        assertTrue(fragment.isSelectMode());
        activity.binding.toolbar.ivAction.performClick();
        assertEquals(2, fragment.adapter.selectedItems.size());
        assertEquals(View.VISIBLE, activity.binding.btnSelectionAction.getVisibility());

        activity.binding.btnSelectionAction.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> fragment.adapter.getData().isEmpty());

        assertFalse(new File(first.id).exists());
        assertFalse(new File(second.id).exists());
        assertFalse(fragment.isSelectMode());
    }
}
