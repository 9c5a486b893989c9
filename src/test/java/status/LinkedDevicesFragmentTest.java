package status;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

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
    public void statusFolderIsListedAndTheImagesTabShowsItsImages() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        File folder = new File(Environment.getExternalStorageDirectory(), ViewUtils.getAccessTarget());
        folder.mkdirs();
        new File(folder, "sub").mkdirs();
        place(folder, "old.jpg", 1_000_000L);
        place(folder, "new.jpg", 3_000_000L);
        place(folder, "clip.mp4", 2_000_000L);

        // Robolectric runs SDK 35 only: the listing is asked as on an Android 10 device (from Android 11 on the code
        // lists a granted tree, found by a folder name that is a hidden string)
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        List<MediaFile> files;
        try {
            files = (List<MediaFile>) new IndexedAction(host, 26).apply("");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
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
