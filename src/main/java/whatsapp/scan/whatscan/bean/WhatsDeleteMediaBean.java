/*
 * Wraps one downloads-table row as both a list item and a previewable media. fromEntity points all
 * three entity fields at the same row, names the item after the row's file name, and picks the
 * cell type from the row's file type, falling back to an audio check on its MIME type. The parcel
 * carries only the row and three values; reading it rebuilds the bean through fromEntity, so path
 * and date come back from the row itself.
 */
package whatsapp.scan.whatscan.bean;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import app.video.preview.PreviewVideo;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.FileUtils;

/**
 * A media file of a deleted message, made from its row of the downloads table. The row is reached under the
 * names its users read (file, fileEntity, fileInfo); downloaded tells that a saved download has the same name.
 */
public class WhatsDeleteMediaBean implements PreviewVideo, MultiItemEntity {
    public DownloadFileEntity file;
    public DownloadFileEntity fileEntity;
    public DownloadFileEntity fileInfo;
    public boolean downloaded;
    public boolean selected;
    /** The name the file is shown and played under. */
    public String path;
    public long date;
    /** 0 image, 1 video, 2 audio, 5 other file (the list's cell types). */
    public int type;

    /**
     * The order of the checks matters: image and video come from the stored file type and audio
     * only from the MIME type, so a row whose file type is video gets 1 whatever its MIME type;
     * any row matching none of the three gets 5.
     */
    public static WhatsDeleteMediaBean fromEntity(DownloadFileEntity entity) {
        WhatsDeleteMediaBean bean = new WhatsDeleteMediaBean();
        bean.file = entity;
        bean.fileEntity = entity;
        bean.fileInfo = entity;
        bean.path = entity.fileName;
        bean.date = entity.fileDownloadTime;
        if (DownloadFileEntity.FILE_TYPE_IMG.equals(entity.fileType)) {
            bean.type = 0;
        } else if (DownloadFileEntity.FILE_TYPE_VIDEO.equals(entity.fileType)) {
            bean.type = 1;
        } else if (DownloadFileUtils.getMimeType(entity) == DownloadFileUtils.MimeTypes.AUDIO) {
            bean.type = 2;
        } else {
            bean.type = 5;
        }
        return bean;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public Uri getFileUriPath(Context context) {
        // Builds a content URI from the row's stored filePath, not from path, which holds only the
        // file name.
        return FileUtils.getProviderUri(context, new File(file.filePath));
    }

    @Override
    public String getVideoPreviewName() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match createFromParcel: row, downloaded, selected, then type.
        dest.writeParcelable(file, flags);
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(type);
    }

    public static final Parcelable.Creator<WhatsDeleteMediaBean> CREATOR = new Parcelable.Creator<WhatsDeleteMediaBean>() {
        @Override
        public WhatsDeleteMediaBean createFromParcel(Parcel in) {
            // fromEntity computes type again, but the parcelled type overwrites it below, so a
            // type changed after creation survives the round trip.
            WhatsDeleteMediaBean bean = fromEntity(in.readParcelable(DownloadFileEntity.class.getClassLoader()));
            bean.downloaded = in.readByte() != 0;
            bean.selected = in.readByte() != 0;
            bean.type = in.readInt();
            return bean;
        }

        @Override
        public WhatsDeleteMediaBean[] newArray(int size) {
            return new WhatsDeleteMediaBean[size];
        }
    };
}
