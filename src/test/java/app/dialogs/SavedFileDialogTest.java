/*
 * Drives a saved document's actions sheet end to end. It writes a small PDF into the app's
 * downloads folder and shows it as the only row on the third page of the saved-files screen. It
 * lays the list out so the row exists, opens the sheet from the row's edit-or-more button and
 * follows rename or delete through the dialog that comes next. Each check then polls the disk,
 * since the file is only looked for after the dialogs have run.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.savedfiles.SavedFilesFragment;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SavedFileDialogTest {

    /** Rename from a document's actions sheet renames the file on disk and keeps its suffix (it does not delete it). */
    @Test
    public void renameFromTheActionsSheetRenamesTheFile() throws Exception {
        SavedFilesActivity activity = Robolectric.setupActivity(SavedFilesActivity.class);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, "report.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A short PDF header gives the file content; its name supplies the suffix that the
            // rename must keep.
            out.write("%PDF-1.4".getBytes());
        }
        DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, "k1", 0);

        // Page index 2 is the third page; setting it without animation and idling the looper lets
        // that page's fragment attach, so currentFragment returns it.
        activity.binding.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        SavedFilesFragment fragment = activity.currentFragment();
        List<DownloadFileEntity> rows = new ArrayList<>();
        rows.add(entity);
        ((whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter) fragment.adapter).setNewData(rows);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        // A RecyclerView creates no rows until it is measured and laid out; exactly 1080 wide and
        // up to 1920 tall leaves room for the one row, so getChildAt(0) below is that row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.fl_edit_or_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Moves Robolectric's clock forward a second between clicks, so the second click does not
        // land at the same emulated instant as the first.
        SystemClock.sleep(1000);
        sheet.findViewById(R.id.tv_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        input.editText.setText("summary");
        // Only the base name is typed; the file expected below is "summary.pdf", so the suffix
        // must come from the original name.
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        File renamed = new File(dir, "summary.pdf");
        // Waits up to 50 rounds of 20 ms, about a second of real time, idling the main looper each
        // round so work posted back to it runs; the loop ends early once the file appears.
        for (int i = 0; i < 50 && !renamed.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(renamed.exists());
        assertFalse(file.exists());
    }

    /** Delete from the actions sheet asks first, then removes the file. */
    @Test
    public void deleteFromTheActionsSheetAsksFirst() throws Exception {
        SavedFilesActivity activity = Robolectric.setupActivity(SavedFilesActivity.class);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(dir, "notes.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("%PDF-1.4".getBytes());
        }
        activity.binding.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        SavedFilesFragment fragment = activity.currentFragment();
        List<DownloadFileEntity> rows = new ArrayList<>();
        rows.add(DownloadFileEntity.createFromFile(file, "k2", 0));
        ((whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter) fragment.adapter).setNewData(rows);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);

        // Open takes the same FileUtils.openFile as a row tap (SavedFilesActivityTest); share asks for a FileProvider
        // whose authority is a hidden string (""), so only delete is tried here.
        sheetAction(list, R.id.tv_delete);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Same bounded wait as in the rename case, ending once the file is gone.
        for (int i = 0; i < 50 && file.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(file.exists());
    }

    /**
     * Opens the sheet and taps one of its actions by view id, with a clock step before each click
     * as in the rename case.
     */
    private static void sheetAction(RecyclerView list, int action) {
        SystemClock.sleep(1000);
        list.getChildAt(0).findViewById(R.id.fl_edit_or_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        SystemClock.sleep(1000);
        sheet.findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
