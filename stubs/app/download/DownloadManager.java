// Stand-in for Firebase Storage's com.google.firebase.storage.FirebaseStorage (a cloud service not rebuilt),
// under the name the app calls it: it hands out the root of a storage that holds nothing.
package app.download;

import android.net.Uri;

public class DownloadManager {
    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** The root reference of the storage. */
    public DownloadRequest getRoot() {
        return new DownloadRequest(new Uri.Builder().scheme("gs").path("/").build(), this);
    }
}
