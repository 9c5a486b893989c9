/*
 * Parcelable video item that supplies the uri to play and the name to show.
 */
package app.video.preview;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

public interface PreviewVideo extends Parcelable {
    Uri getFileUriPath(Context context);
    String getVideoPreviewName();
}
