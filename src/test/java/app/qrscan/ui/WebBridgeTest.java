package app.qrscan.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

/**
 * The web screen refuses to open on these machines (its integrity check): the bridge is driven on the screen
 * the way the page would call it, behind the check.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /** A chunked download whose name leaves the download folder gets no file and no stream. */
    @Test
    public void fileNameLeavingTheDownloadFolderIsRefused() {
        WhatsWebActivity activity = Robolectric.buildActivity(WhatsWebActivity.class).get();
        WebBridge bridge = new WebBridge(activity);
        File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        bridge.onSplitBlobDownloadStart("id1", "../escape.pdf");
        bridge.onSplitBlobDownloadIng("JVBERi0=", "id1", "../escape.pdf");
        bridge.onSplitBlobDownloadFinish("id1", "true");

        assertTrue(bridge.downloadFiles.containsKey("id1"));
        assertNull(bridge.downloadFiles.get("id1"));
        assertNull(bridge.outputStreams.get("id1"));
        assertFalse(new File(downloads.getParentFile(), "escape.pdf").exists());
    }
}
