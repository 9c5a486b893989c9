package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app's log files go: a folder in the app's private storage.
 */
public class LogFileUtils {
    public static final String fileName = "app.log";

    /** The current log file, in the folder the log printer writes to. */
    public static File getSettingsFile() {
        return new File(whatsapp.scan.whatscan.MyApp.appContext.getFilesDir(), fileName);
    }

    public static String getOrCreateDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
