package whatsapp.scan.whatscan.ui.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import tips.ScanTipsFragmentTest;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

@RunWith(RobolectricTestRunner.class)
public class AudioPreviewActivityTest {

    /**
     * A recovered voice note shown in the audio preview: "Delete", once confirmed, removes its file. The screen is
     * created but not resumed: a resumed page plays its note through a FileProvider uri whose authority is a
     * hidden string (""), which no provider has. The row's DELETE is hidden SQL too (table ""), so the store
     * answers false and the screen reports the delete error instead of closing.
     */
    @Test
    public void confirmedDeleteRemovesTheVoiceNote() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "note.opus");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, "", DownloadFileEntity.FROM_DELETE);
        ScanTipsFragmentTest.openDownloadDatabase(context);
        ArrayList<WhatsDeleteMediaBean> items = new ArrayList<>();
        items.add(WhatsDeleteMediaBean.fromEntity(entity));

        Intent intent = new Intent(context, AudioPreviewActivity.class)
                .putExtra(AudioPreviewActivity.EXTRA_MODE, 104)
                .putExtra(AudioPreviewActivity.EXTRA_INDEX, 0)
                .putParcelableArrayListExtra(AudioPreviewActivity.EXTRA_LIST, items);
        AudioPreviewActivity activity = Robolectric.buildActivity(AudioPreviewActivity.class, intent).create().start().get();
        assertEquals(1, activity.adapter.getItemCount());

        activity.binding.flRight.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 5000;
        while (file.exists() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertFalse(file.exists());
    }
}
