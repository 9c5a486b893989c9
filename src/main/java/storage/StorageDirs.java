package storage;

import android.content.Context;

import java.io.File;

/**
 * Folders in the app's private storage.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    /** The folder of that name under the app's files folder, made when missing. */
    public static File getOrCreateDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
