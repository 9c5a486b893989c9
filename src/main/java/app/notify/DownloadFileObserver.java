package app.notify;

import android.content.Context;

import java.io.File;

/**
 * The folder where the app keeps its copies of the messenger's media files (so that a file deleted in the
 * messenger can still be seen).
 */
public class DownloadFileObserver {
    public static final String FOLDER = "deleted_media";

    public static File getDownloadDir(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getDownloadFolder(Context context) {
        return getDownloadDir(context).getAbsolutePath();
    }
}
