/*
 * Starts the saved status screen and waits until its current fragment and adapter exist. It then
 * replaces the adapter's data with two saved images, b.jpg then a.jpg, and waits for both grid
 * rows. The second row, a.jpg, is clicked to check the image preview starts. Its share button is
 * clicked to check a chooser starts for a result carrying that file's uri.
 */
package whatsapp.scan.whatscan.ui.adapter;

import static support.TestSupport.idleUntil;
import static support.TestSupport.savedStatus;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.files.SavedFileUtils;
import status.QrTipsFragment;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusAdapterTest {

    /**
     * A saved status opens in the image preview, and its share button offers it through the chooser. (The
     * listing's uris use a FileProvider authority that is a hidden string, so the tab is given the listed items.)
     */
    @Test
    public void savedStatusOpensAndShares() throws Exception {
        SavedStatusActivity activity = Robolectric.setupActivity(SavedStatusActivity.class);
        // The fragment and its adapter may not exist right after setup, so the test waits for
        // both.
        idleUntil(() -> activity.currentFragment() != null && activity.currentFragment().adapter != null);
        QrTipsFragment fragment = activity.currentFragment();
        fragment.adapter.setNewData(new ArrayList<>(Arrays.asList(savedStatus(activity, "b.jpg"), savedStatus(activity, "a.jpg"))));
        fragment.updateToolbar();
        RecyclerView grid = fragment.binding.list;
        idleUntil(() -> grid.getChildCount() == 2);

        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The chooser wraps the share intent under EXTRA_INTENT; its clip data's first uri must be
        // the plain file uri of a.jpg in the save directory.
        grid.getChildAt(1).findViewById(R.id.fl_share).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        Intent shared = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(SavedFileUtils.getSaveDirectory(activity), "a.jpg")), shared.getClipData().getItemAt(0).getUri());
    }
}
