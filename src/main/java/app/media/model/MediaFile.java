/*
 * Parcelable record of one media file, holding its Uri, id, names, timestamp and checked, hidden
 * and deleted flags, and also usable as a PreviewVideo. writeToParcel and the Parcel constructor
 * must keep the same field order and types; booleans travel as a single byte, 1 for true and 0 for
 * false.
 */
package app.media.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.video.preview.PreviewVideo;
import common.Strings;

public class MediaFile implements Parcelable, PreviewVideo {

    public Uri fileUri;
    public String id;
    public boolean checked;
    public String displayName;
    public String videoPreviewName;
    public long timestamp;
    public boolean hidden;
    public boolean isDeleted;

    public MediaFile() {
    }

    @Override
    public Uri getFileUriPath(Context context) {
        return fileUri;
    }

    @Override
    public String getVideoPreviewName() {
        return videoPreviewName;
    }

    /** The file name's extension in lower case, without the dot; "" when it has none. */
    public String getExtension() {
        if (TextUtils.isEmpty(videoPreviewName)) return "";
        int dot = videoPreviewName.lastIndexOf('.');
        // Example: for "clip.MP4" lastIndexOf returns 4 and substring(5) gives "MP4", lowered to
        // "mp4"; "a.tar.gz" gives "gz".
        return dot < 0 ? "" : videoPreviewName.substring(dot + 1).toLowerCase();
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel source) {
            return new MediaFile(source);
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.fileUri, flags);
        dest.writeString(this.id);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayName);
        dest.writeString(this.videoPreviewName);
        dest.writeLong(this.timestamp);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDeleted ? (byte) 1 : (byte) 0);
    }

    public String getDisplayName() {
        // A null or empty name is replaced with a fallback string and stored, so later calls
        // return it directly.
        if (TextUtils.isEmpty(displayName)) {
            displayName = Strings.decode("", "");
        }
        return displayName;
    }

    public MediaFile(Parcel in) {
        this.fileUri = (Uri) in.readParcelable(Uri.class.getClassLoader());
        this.id = in.readString();
        // Reads must follow writeToParcel exactly; any nonzero byte counts as true.
        this.checked = in.readByte() != 0;
        this.displayName = in.readString();
        this.videoPreviewName = in.readString();
        this.timestamp = in.readLong();
        this.hidden = in.readByte() != 0;
        this.isDeleted = in.readByte() != 0;
    }
}
