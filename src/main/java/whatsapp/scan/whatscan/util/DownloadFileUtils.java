package whatsapp.scan.whatscan.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.downloads.DownloadRecordStore;
import app.messages.DownloadDbHelper;
import app.messages.DownloadFileOperations;
import reactive.BaseObservable;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Types of saved downloads, and deleting them (files and rows of the downloads table).
 */
public final class DownloadFileUtils {

    /** Document types known by their suffix, with the icon shown for them. */
    public enum MimeTypes {
        PDF(R.drawable.ic_img_pdf, "pdf"),
        XLS(R.drawable.ic_img_xls, "xls", "xlsx", "csv"),
        TXT(R.drawable.ic_img_txt, "txt"),
        AUDIO(R.drawable.ic_img_audio, "mp3", "m4a", "aac", "ogg", "opus", "wav");

        public final int res;
        public final String[] suffixes;

        MimeTypes(int res, String... suffixes) {
            this.res = res;
            this.suffixes = suffixes;
        }
    }

    private DownloadFileUtils() {
    }

    /** The suffix of the entity's file name, lower case, without the dot ("" when it has none). */
    public static String getSuffix(DownloadFileEntity entity) {
        String name = entity.fileName != null ? entity.fileName : entity.filePath;
        if (name == null) {
            return "";
        }
        int index = name.lastIndexOf('.');
        return index == -1 ? "" : name.substring(index + 1).toLowerCase(Locale.ROOT);
    }

    public static String getFileSuffix(DownloadFileEntity entity) {
        return getSuffix(entity);
    }

    public static MimeTypes getMimeType(DownloadFileEntity entity) {
        String suffix = getSuffix(entity);
        for (MimeTypes type : MimeTypes.values()) {
            for (String s : type.suffixes) {
                if (s.equals(suffix)) {
                    return type;
                }
            }
        }
        return null;
    }

    /** Deletes the files, then their rows; true when both went well. */
    public static BaseObservable<Boolean> deleteFiles(Context context, List<DownloadFileEntity> entities) {
        final Context appContext = context.getApplicationContext();
        final List<DownloadFileEntity> list = new ArrayList<>(entities);
        return BaseObservable.just(list).map(items -> {
            for (DownloadFileEntity entity : items) {
                File file = entity.filePath == null ? null : new File(entity.filePath);
                if (file != null && file.exists() && !file.delete()) {
                    return false;
                }
            }
            return (Boolean) operations(appContext).apply(items);
        });
    }

    /** Deletes the rows only (their files are gone already). */
    public static BaseObservable<Boolean> deleteDownloads(Context context, List<DownloadFileEntity> entities) {
        final Context appContext = context.getApplicationContext();
        final List<DownloadFileEntity> list = new ArrayList<>(entities);
        return BaseObservable.just(list).map(items -> (Boolean) operations(appContext).apply(items));
    }

    /** Renames the file in its folder and its row to the new name; true when both went well. */
    public static BaseObservable<Boolean> renameFile(Context context, final DownloadFileEntity entity, final String newName) {
        final Context appContext = context.getApplicationContext();
        return BaseObservable.just(entity).map(item -> {
            File file = new File(item.filePath);
            File renamed = new File(file.getParentFile(), newName);
            if (renamed.exists() || !file.renameTo(renamed)) {
                return false;
            }
            item.fileName = newName;
            item.filePath = renamed.getPath();
            return ((DownloadRecordStore) DownloadDbHelper.getInstance(appContext).getDownloadDao()).update(item);
        });
    }

    private static DownloadFileOperations operations(Context context) {
        DownloadRecordStore store = (DownloadRecordStore) DownloadDbHelper.getInstance(context).getDownloadDao();
        return new DownloadFileOperations(store, 1);
    }
}
