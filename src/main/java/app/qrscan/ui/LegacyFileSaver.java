/*
 * Saver used below API 29. It resolves the name inside the app's external Downloads directory and
 * rejects names that escape it. It then writes the bytes through a content-provider Uri for that
 * file, and returns the File only when the write finished.
 */
package app.qrscan.ui;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import common.Strings;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;

public class LegacyFileSaver implements FileSaver {

    @Override
    public File saveFile(Context context, String fileName, byte[] content) throws Exception {
        File newFile = resolveInDirectory(
                new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()), fileName);
        boolean isSuccess = false;
        OutputStream outputStream = null;
        // A failure to open, write or flush is logged, not thrown. isSuccess then stays false and
        // the method returns null.
        try {
            outputStream = context.getContentResolver().openOutputStream(
                    FileUtils.getProviderUri(context, newFile));
            outputStream.write(content);
            outputStream.flush();
            isSuccess = true;
        } catch (Exception e) {
            LogHelper.logError(e);
        } finally {
            // The stream is closed whether or not the write succeeded. A close failure is only
            // logged and does not change the result.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogHelper.logError(e);
                }
            }
        }

        if (isSuccess) {
            LogHelper.logToFile(Strings.decrypt("", "") + newFile.getAbsolutePath());
            return newFile;
        }
        return null;
    }

    /**
     * Example for directory /d: the name "a.txt" resolves to /d/a.txt and passes. The name "../x"
     * resolves to /x, fails the "/d/" prefix test and throws IOException, which saveFile
     * propagates. Adding the separator also rejects a sibling such as /dx.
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
