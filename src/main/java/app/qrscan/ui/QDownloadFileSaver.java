/*
 * Saver for API 29, and it stores the bytes in two places. First it writes them into the app's
 * external Downloads directory through a content-provider Uri. Only if that write succeeds does it
 * write them again into a new MediaStore Downloads row. The returned File is the app-directory
 * copy; null means the first write failed.
 */
package app.qrscan.ui;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import common.Strings;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;

public class QDownloadFileSaver implements FileSaver {

    @Override
    public File saveFile(Context context, String fileName, byte[] content) throws Exception {
        File newFile = resolveInDirectory(
                new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()), fileName);
        boolean isSuccess = false;
        OutputStream outputStream = null;
        // Errors in the first write are logged and leave isSuccess false. The stream is closed in
        // either case.
        try {
            outputStream = context.getContentResolver().openOutputStream(
                    FileUtils.getProviderUri(context, newFile));
            outputStream.write(content);
            outputStream.flush();
            isSuccess = true;
        } catch (Exception e) {
            LogHelper.logError(e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogHelper.logError(e);
                }
            }
        }

        // Runs only after a successful first write: logs the path, then builds the values for the
        // MediaStore row.
        if (isSuccess) {
            LogHelper.logToFile(Strings.decrypt("", "") + newFile.getAbsolutePath());
            ContentValues values = new ContentValues();
            //使用MediaStore保存下载任务
            values.put(Strings.decrypt("", ""), fileName);
            values.put(Strings.decrypt("", ""), System.currentTimeMillis());
            values.put(Strings.decrypt("", ""),
                    Environment.DIRECTORY_DOWNLOADS + File.separator + Strings.decrypt("", ""));
            // The new row's Uri is then used as the target of the second write.
            Uri uri = context.getContentResolver().insert(
                    MediaStore.Downloads.getContentUri(Strings.decrypt("", "")), values);

            // This second write sits outside the try. A failure here therefore reaches the caller
            // as an exception rather than as null, and DownloadSubscriber's catch then treats the
            // save as failed.
            outputStream = context.getContentResolver().openOutputStream(uri);
            outputStream.write(content);
            outputStream.close();
            return newFile;
        }
        return null;
    }

    /**
     * Same containment check as in LegacyFileSaver. The canonical path must start with the
     * canonical directory plus a separator, so "../x" throws IOException before anything is
     * written.
     */
    private static File resolveInDirectory(File directory, String fileName) throws IOException {
        File file = new File(directory, fileName);
        String directoryPath = directory.getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(directoryPath + File.separator)) {
            throw new IOException(fileName);
        }
        return file;
    }
}
