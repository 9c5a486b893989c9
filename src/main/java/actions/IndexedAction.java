/*
 * One class serves three interfaces, and target is cast to what each one needs: MainActivity or
 * SplashActivity for onReceive, ImagePreviewActivity for onDelete, and a Context for apply.
 * onDelete hands a DownloadFileEntity to DownloadFileUtils.deleteFiles and reuses
 * ActionRunnable.RemovePageObserver for the outcome. apply builds MediaFile entries either from a
 * persisted document-tree grant through listTree or from a plain folder listing, then sorts them.
 */
package actions;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.files.RecentFirstComparator;
import app.files.SavedFileUtils;
import app.media.model.MediaFile;
import app.video.preview.PreviewVideo;
import functions.ThrowingFunction;
import helpers.ViewUtils;
import rx.ObservableHelper;
import whatsapp.scan.whatscan.base.event.EventListener;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

/**
 * Actions of several screens; {@code kind} picks the action.
 * 20, 21: the broadcast handlers of the start screens.
 * 25: the image preview deletes a file the web screen downloaded (mode 101), once confirmed.
 * 26: the recent statuses: lists the messenger's status folder, newest first (the granted folder tree from
 * Android 11 on, the folder on shared storage before).
 */
public final class IndexedAction implements EventListener, ImagePreviewActivity.DeleteCallback, ThrowingFunction<Object, Object> {
    public final Object target;
    public final int kind;

    public IndexedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(String action, Intent intent) {
        // Only kinds 20 and 21 act here; any other kind ignores the broadcast.
        switch (kind) {
            case 20:
                // the main screen: a feedback request reached it
                ((MainActivity) target).handleFeedbackIntent(intent);
                break;
            case 21:
                // the splash: the awaited event came, move on
                ((SplashActivity) target).navigateNext();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDelete(PreviewVideo item, int position) {
        // The cast comes before the type check, so target must be an ImagePreviewActivity even for
        // items that are then ignored.
        ImagePreviewActivity activity = (ImagePreviewActivity) target;
        if (!(item instanceof DownloadFileEntity)) return;
        ArrayList<DownloadFileEntity> files = new ArrayList<>();
        files.add((DownloadFileEntity) item);
        // Success and failure are handled as in ActionRunnable: the page is removed and the screen
        // closed, or a delete_error toast is shown.
        ObservableHelper.bindToActivity(DownloadFileUtils.deleteFiles(activity, files), activity)
                .subscribe(new ActionRunnable.RemovePageObserver(activity, position));
    }

    @Override
    public Object apply(Object value) {
        Context context = (Context) target;
        List<MediaFile> files = new ArrayList<>();
        // VERSION_CODES.R is Android 11, where the folder is read through the persisted tree
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            UriPermission permission = SavedFileUtils.findPersistedPermission(context);
            // Without a persisted permission the list stays empty, and an empty list is returned.
            if (permission != null) {
                listTree(context, permission.getUri(), files);
            }
        } else {
            File[] children = new File(Environment.getExternalStorageDirectory(), ViewUtils.getAccessTarget()).listFiles();
            // listFiles gives null when the folder is missing or cannot be read, and that also
            // yields an empty list.
            if (children != null) {
                for (File child : children) {
                    if (!child.isFile()) continue;
                    MediaFile file = new MediaFile();
                    // Here id is the absolute path, while listTree uses the document URI string,
                    // so ids differ between the two sources.
                    file.id = child.getAbsolutePath();
                    file.videoPreviewName = child.getName();
                    file.timestamp = child.lastModified();
                    file.fileUri = Uri.fromFile(child);
                    files.add(file);
                }
            }
        }
        Collections.sort(files, new RecentFirstComparator());
        return files;
    }

    /** The files (not the folders) of a granted document tree. */
    private static void listTree(Context context, Uri treeUri, List<MediaFile> files) {
        ContentResolver resolver = context.getContentResolver();
        // Only direct children of the tree root are queried; files in subfolders are not listed.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        // The column order matters: the loop reads the id at 0, the name at 1, the modification
        // time at 2 and the MIME type at 3.
        String[] columns = {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                DocumentsContract.Document.COLUMN_LAST_MODIFIED, DocumentsContract.Document.COLUMN_MIME_TYPE};
        // try-with-resources closes the cursor, including on the early return for a null cursor.
        try (Cursor cursor = resolver.query(children, columns, null, null, null)) {
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                if (DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(3))) continue;
                MediaFile file = new MediaFile();
                file.fileUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0));
                file.id = file.fileUri.toString();
                file.videoPreviewName = cursor.getString(1);
                file.timestamp = cursor.getLong(2);
                files.add(file);
            }
        }
    }
}
