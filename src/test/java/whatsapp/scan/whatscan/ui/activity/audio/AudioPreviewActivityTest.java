package whatsapp.scan.whatscan.ui.activity.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tips.ScanTipsFragmentTest;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.AudioPlayer;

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

    /** Play tapped twice on a note that still prepares: the note starts once it is ready, with no player error. */
    @Test
    public void secondPlayWhilePreparingStillPlaysTheNote() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = Uri.fromFile(new File(context.getFilesDir(), "voice.opus"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, uri), new ShadowMediaPlayer.MediaInfo(5000, 200));
        AudioPlayer.instance = null;
        AudioPlayer player = AudioPlayer.getInstance();
        // the emulated player answers a call in the wrong state as a device does, with an error
        shadowOf(player.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        final List<Throwable> errors = new ArrayList<>();
        player.addListener("voice", new AudioPlayer.PlayerListener() {
            @Override public void onLoading() { }
            @Override public void onStarted() { }
            @Override public void onPrepared() { }
            @Override public void onProgress(int currentMs, int durationMs) { }
            @Override public void onPause() { }
            @Override public void onCompletion() { }
            @Override public void onStop() { }
            @Override public void onError(Throwable error) { errors.add(error); }
        });

        player.play("voice", uri);
        player.play("voice", uri);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertTrue(errors.isEmpty());
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
