/*
 * Saver for API 30 and up. It inserts a new row into the MediaStore Downloads collection,
 * described by ContentValues, and writes the bytes to that row's Uri. It then queries one column
 * of the row to get a file path, and returns that path as a File.
 */
package app.qrscan.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

import common.Strings;
import whatsapp.scan.whatscan.util.LogHelper;

public class MediaStoreFileSaver implements FileSaver {

    @Override
    public File saveFile(Context context, String fileName, byte[] content) throws Exception {
        ContentValues values = new ContentValues();
        //使用MediaStore保存下载任务
        values.put(Strings.decrypt("", ""), fileName);
        values.put(Strings.decrypt("", ""), System.currentTimeMillis());
        values.put(Strings.decrypt("", ""),
                Environment.DIRECTORY_DOWNLOADS + File.separator
                        + Strings.decrypt("", ""));
        // insert returns the new row's Uri. Both the output stream and the later query target that
        // Uri, so both must run after the insert.
        Uri uri = context.getContentResolver().insert(
                MediaStore.Downloads.getContentUri(Strings.decrypt("", "")), values);
        OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
        outputStream.write(content);
        outputStream.close();

        String[] columns = {Strings.decrypt("", "")};
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
        // With no cursor from the provider, null is returned even though the bytes were already
        // written.
        if (cursor == null) {
            return null;
        }

        int index = cursor.getColumnIndexOrThrow(Strings.decrypt("", ""));
        // Only the first row is read, and its path string becomes the returned File.
        cursor.moveToFirst();
        String filePath = cursor.getString(index);
        cursor.close();

        File file = new File(filePath);
        LogHelper.logToFile(Strings.decrypt("", "") + file.getAbsolutePath());
        return file;
    }

}
