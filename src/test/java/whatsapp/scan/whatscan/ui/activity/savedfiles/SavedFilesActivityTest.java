/*
 * Robolectric tests of the saved-files screen. They cover the tab labels and select mode, then
 * opening, multi-selecting and deleting files on the Images tab and opening a document on the
 * Documents tab. showFiles switches the pager to a tab and writes real files into the app's
 * external Download folder. It wraps each file in a DownloadFileEntity, hands the list to that
 * tab's adapter and lays the list out by hand, so rows exist as children that can be clicked. The
 * tests then act on the fragment that currentFragment returns for the shown tab.
 */
package whatsapp.scan.whatscan.ui.activity.savedfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.savedfiles.SavedFilesFragment;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesActivityTest {

    /** The screen shows its three tabs; the edit action puts the shown tab in select mode, back leaves it. */
    @Test
    public void tabsAndSelectMode() {
        SavedFilesActivity activity = Robolectric.setupActivity(SavedFilesActivity.class);
        // Idling the main looper lets the pager attach its fragments, so currentFragment below has
        // one to return.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, activity.binding.tabLayout.getTabCount());
        assertEquals("Images", ((TextView) activity.tabBindings.get(0).textView).getText().toString());
        // Index 0 is Images and index 2 is Documents; the label at index 1 is not checked.
        assertEquals("Documents", ((TextView) activity.tabBindings.get(2).textView).getText().toString());

        SavedFilesFragment fragment = activity.currentFragment();
        // Select mode is switched on through the fragment's toggle callback directly, not by
        // clicking the edit action.
        fragment.onToggled(true);
        assertEquals(true, fragment.isSelectMode());
        // While a tab is in select mode, back only leaves that mode; the last assertion shows the
        // activity is not finishing.
        activity.onBackPressed();
        assertEquals(false, fragment.isSelectMode());
        assertEquals(false, activity.isFinishing());
    }

    /** An image opens in its preview; a long press starts selecting, a tap adds one more, delete asks and removes both files. */
    @Test
    public void openAnImageThenSelectTwoAndDelete() throws Exception {
        SavedFilesActivity activity = Robolectric.setupActivity(SavedFilesActivity.class);
        // Both files get the same three bytes, and the second argument keeps the pager on tab 0,
        // Images.
        File[] files = showFiles(activity, 0, new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}, "one.jpg", "two.jpg");
        SavedFilesFragment fragment = activity.currentFragment();
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);

        // SystemClock.sleep moves Robolectric's clock on by one second, so each tap that follows
        // comes a simulated second after the previous action.
        SystemClock.sleep(1000);
        list.getChildAt(0).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The long press starts select mode with row 0 selected. The idle and the new layout pass
        // rebind the rows in that mode before row 1 is tapped, which makes two selected files.
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        SystemClock.sleep(1000);
        list.getChildAt(1).performClick();
        assertEquals(2, fragment.adapter.selectedFiles.size());

        // In select mode the selection action asks for confirmation first, and only the positive
        // button deletes.
        activity.binding.btnSelectionAction.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The files are checked for up to 50 rounds of 20 ms real sleep followed by a looper idle,
        // about one second in all, stopping early once both are gone.
        for (int i = 0; i < 50 && (files[0].exists() || files[1].exists()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(files[0].exists());
        assertFalse(files[1].exists());
    }

    /** On the Documents tab a tap on a document hands it to a viewer: a content URI of the app's provider and the file's type. */
    @Test
    public void openADocument() throws Exception {
        SavedFilesActivity activity = Robolectric.setupActivity(SavedFilesActivity.class);
        // Tab 2 is Documents. Both files get the same PDF header bytes, so only the file name
        // tells them apart.
        showFiles(activity, 2, "%PDF-1.4".getBytes(), "report.pdf", "notes.docx");
        RecyclerView list = (RecyclerView) activity.currentFragment().getView().findViewById(R.id.recycler_view);

        SystemClock.sleep(1000);
        list.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        // The viewer gets a content URI whose authority equals the package name, and its type
        // comes from the first row, report.pdf.
        assertEquals("content", view.getData().getScheme());
        assertEquals(activity.getPackageName(), view.getData().getAuthority());
        assertEquals("application/pdf", view.getType());
    }

    /** Writes the named files into the app's Download folder and shows them as the rows of the given tab. */
    private static File[] showFiles(SavedFilesActivity activity, int tab, byte[] content, String... names) throws Exception {
        // Passing false switches the page at once without animation, and the idle then lets the
        // tab's fragment attach before it is used.
        activity.binding.viewPager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] files = new File[names.length];
        List<DownloadFileEntity> rows = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                out.write(content);
            }
            rows.add(DownloadFileEntity.createFromFile(files[i], names[i], 0));
        }
        SavedFilesFragment fragment = activity.currentFragment();
        ((SaveFilesAdapter) fragment.adapter).setNewData(rows);
        layout((RecyclerView) fragment.getView().findViewById(R.id.recycler_view));
        return files;
    }

    /**
     * Measures the list 1080 pixels wide exactly and at most 1920 high, then lays it out in that
     * box, so the adapter binds its rows as child views and getChildAt can return them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
    }
}
