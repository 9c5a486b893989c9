/*
 * Writes bytes under a file name and returns the saved File. The implementations here return null
 * when the write fails.
 */
package app.qrscan.ui;

import android.content.Context;

import java.io.File;

public interface FileSaver {
    File saveFile(Context context, String fileName, byte[] content) throws Exception;
}
