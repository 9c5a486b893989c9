/*
 * Builds the video preview screen and lets its startup check end creation. The test then sets the
 * mode and a one-item adapter by hand, and runs the delete confirmation directly. It waits on the
 * main looper until the screen finishes, then reads the file on disk, the adapter's count and the
 * finishing flag.
 */
package whatsapp.scan.whatscan.ui.activity.video;

import static support.TestSupport.savedStatus;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.model.MediaFile;
import app.video.preview.PreviewVideo;
import app.video.preview.VideoActionListener;
import pager.PreviewAdapter;
import whatsapp.scan.whatscan.ui.activity.audio.DeleteConfirmAction;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    /**
     * The screen's integrity check refuses it here. Behind the check, with the pages it would have made for a saved
     * status video (mode 103): confirming the delete removes the file, its page, and closes the screen.
     */
    @Test
    public void confirmedDeleteOfASavedVideoRemovesItAndCloses() throws Exception {
        MediaFile item = savedStatus(RuntimeEnvironment.getApplication(), "clip.mp4");
        // Kept so the disk can be checked after the delete; the item's id serves as its file path.
        File file = new File(item.id);

        ActivityController<VideoPreviewActivity> controller = Robolectric.buildActivity(VideoPreviewActivity.class);
        try {
            controller.create();
        } catch (NullPointerException refused) {
            // the check's "throw null"
        }
        // Robolectric's shadow records a kill of the test's own process, which shows the check
        // ran.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        VideoPreviewActivity activity = controller.get();

        List<PreviewVideo> items = new ArrayList<>();
        items.add(item);
        activity.mode = 103;
        activity.adapter = new PreviewAdapter(activity, items, 3);

        // Clicks the confirm action straight away with no dialog shown, passing null where the
        // dialog would go.
        new DeleteConfirmAction(new VideoActionListener(activity, 1), item, 0, 2).onClick(null, 0);
        // Polls for up to five seconds: each pass runs the main looper's queued work and sleeps 10
        // ms, so work on other threads can post back. It stops as soon as the screen is finishing.
        long end = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertFalse(file.exists());
        assertEquals(0, activity.adapter.getItemCount());
        assertTrue(activity.isFinishing());
    }
}
