package whatsapp.scan.whatscan.ui.activity.staussaver.saved;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import app.files.SavedFileUtils;
import app.media.model.MediaFile;
import status.QrTipsFragment;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusActivityTest {

    /** A file in the saved folder, and its item as the folder's listing makes it. */
    private static MediaFile save(Context context, String name) throws Exception {
        File file = new File(SavedFileUtils.getSaveDirectory(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        MediaFile item = new MediaFile();
        item.isDeleted = true;
        item.id = file.getAbsolutePath();
        item.videoPreviewName = file.getName();
        item.timestamp = file.lastModified();
        item.fileUri = Uri.fromFile(file);
        return item;
    }

    /** Runs the main looper until the condition holds or the background work has had 5 s. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The listing of the saved folder builds its uris with a FileProvider authority that is a hidden string (""),
     * so here the tab is given the items that listing makes. The title bar's action turns the select mode on and
     * then selects everything; the delete bar, once confirmed, deletes the files and empties the tab.
     */
    @Test
    public void selectedSavedStatusesAreDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MediaFile first = save(context, "first.jpg");
        MediaFile second = save(context, "second.jpg");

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
