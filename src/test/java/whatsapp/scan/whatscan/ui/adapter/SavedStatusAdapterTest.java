package whatsapp.scan.whatscan.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.files.SavedFileUtils;
import app.media.model.MediaFile;
import status.QrTipsFragment;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusAdapterTest {

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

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

    /**
     * Job 3: a saved status opens in the image preview, and its share button offers it through the chooser. (The
     * listing's uris use a FileProvider authority that is a hidden string, so the tab is given the listed items.)
     */
    @Test
    public void savedStatusOpensAndShares() throws Exception {
        SavedStatusActivity activity = Robolectric.setupActivity(SavedStatusActivity.class);
        idleUntil(() -> activity.currentFragment() != null && activity.currentFragment().adapter != null);
        QrTipsFragment fragment = activity.currentFragment();
        fragment.adapter.setNewData(new ArrayList<>(Arrays.asList(save(activity, "b.jpg"), save(activity, "a.jpg"))));
        fragment.updateToolbar();
        RecyclerView grid = fragment.binding.list;
        idleUntil(() -> grid.getChildCount() == 2);

        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        grid.getChildAt(1).findViewById(R.id.fl_share).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, share.intent.getAction());
        Intent shared = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(SavedFileUtils.getSaveDirectory(activity), "a.jpg")), shared.getClipData().getItemAt(0).getUri());
    }
}
