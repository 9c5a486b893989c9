package status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import actions.IndexedAction;
import app.media.model.MediaFile;
import helpers.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class LinkedDevicesFragmentTest {

    private static void place(File folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        file.setLastModified(modified);
    }

    /**
     * Before Android 11 the status folder on shared storage is listed newest first (folders left out); the images
     * of the shared view model then fill the images tab's grid.
     */
    @Test
    @Config(sdk = 29)
    public void statusFolderIsListedAndTheImagesTabShowsItsImages() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        File folder = new File(Environment.getExternalStorageDirectory(), ViewUtils.getAccessTarget());
        folder.mkdirs();
        new File(folder, "sub").mkdirs();
        place(folder, "old.jpg", 1_000_000L);
        place(folder, "new.jpg", 3_000_000L);
        place(folder, "clip.mp4", 2_000_000L);

        @SuppressWarnings("unchecked")
        List<MediaFile> files = (List<MediaFile>) new IndexedAction(host, 26).apply("");
        assertEquals(3, files.size());
        assertEquals("new.jpg", files.get(0).videoPreviewName);
        assertEquals("clip.mp4", files.get(1).videoPreviewName);
        assertEquals("old.jpg", files.get(2).videoPreviewName);

        RecentStatusViewModel model = new ViewModelProvider(host).get(RecentStatusViewModel.class);
        model.imageFiles.add(files.get(0));
        model.imageFiles.add(files.get(2));
        LinkedDevicesFragment fragment = new LinkedDevicesFragment();
        Bundle args = new Bundle();
        args.putInt(LinkedDevicesFragment.ARG_KEY, 0);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, fragment.adapter.getData().size());
        assertEquals("new.jpg", fragment.adapter.getData().get(0).videoPreviewName);
    }
}
