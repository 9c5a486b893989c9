package documents;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * The document at the root of a granted folder tree (what DocumentFile.fromTreeUri gives): its uri and its name.
 */
public final class DocumentFileWrapper {
    public final Context context;
    public final Uri uri;

    private DocumentFileWrapper(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static DocumentFileWrapper fromUri(Context context, Uri treeUri) {
        String documentId = DocumentsContract.isDocumentUri(context, treeUri) ? DocumentsContract.getDocumentId(treeUri)
                : DocumentsContract.getTreeDocumentId(treeUri);
        return new DocumentFileWrapper(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
    }

    public Uri getUri() {
        return uri;
    }

    /** The display name of the document, or null when it can't be read. */
    public String getName() {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
