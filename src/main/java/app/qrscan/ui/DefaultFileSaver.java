/*
 * Picks one FileSaver from the device API level and forwards every save to it. DownloadSubscriber
 * lazily creates one shared copy in instance and reuses it.
 */
package app.qrscan.ui;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class DefaultFileSaver implements FileSaver {

    public FileSaver delegate;
    public static DefaultFileSaver instance;

    /**
     * API 30 (R) and up gets MediaStoreFileSaver, exactly API 29 (Q) gets QDownloadFileSaver, and
     * anything older gets LegacyFileSaver.
     */
    public DefaultFileSaver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            delegate = new MediaStoreFileSaver();
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            delegate = new QDownloadFileSaver();
        } else {
            delegate = new LegacyFileSaver();
        }
    }

    @Override
    public File saveFile(Context context, String fileName, byte[] content) throws Exception {
        return delegate.saveFile(context, fileName, content);
    }
}
