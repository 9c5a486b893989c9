package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.files.SavedFileUtils;
import app.media.model.MediaFile;

/** What several test classes share. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds or the background work has had 5 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A file in the saved folder, and its item as the folder's listing makes it. */
    public static MediaFile savedStatus(Context context, String name) throws Exception {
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
}
