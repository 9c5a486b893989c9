// Stand-in for Firebase Storage's com.google.firebase.storage.StorageReference (a cloud service not rebuilt),
// under the name the app calls it: a path in the storage and the storage it belongs to.
package app.download;

import android.net.Uri;

public class DownloadRequest {
    public final Uri uri;
    public final DownloadManager manager;

    public DownloadRequest(Uri uri, DownloadManager manager) {
        this.uri = uri;
        this.manager = manager;
    }
}
