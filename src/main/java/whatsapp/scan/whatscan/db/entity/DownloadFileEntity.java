/*
 * Record of a saved file that can be serialized, sent in a Parcel and previewed as a video.
 * createFromFile fills it from a File: the name, the absolute path, the suffix, a type chosen from
 * that suffix, the current time, the size and the source. writeToParcel and the Parcel constructor
 * move the same sixteen fields in the same order, and isSelect is neither parcelled nor
 * serialized. getFileUriPath turns filePath into a Uri through FileUtils.getProviderUri for
 * preview.
 */
package whatsapp.scan.whatscan.db.entity;

import common.Strings;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import app.video.preview.PreviewVideo;

import java.io.File;
import java.io.Serializable;

import whatsapp.scan.whatscan.util.FileUtils;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class DownloadFileEntity implements BaseColumns, Serializable, Parcelable, PreviewVideo {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 7275412776303771356L;

    public static final int DELETE_STATE_DOWNLOAD = 0;
    public static final int DELETE_STATE_DELETE = 1;

    public long id;

    /**
     * 文件名
     */
    public String fileName;

    /**
     * 文件路径  包含文件名称
     */
    public String filePath;

    /**
     * 保存三种文件类型  一种是图片 视频 文档类型
     */
    public static final String FILE_TYPE_IMG = Strings.get("", "");
    // fileType holds one of these three constants, and createFromFile picks one for each file.
    public static final String FILE_TYPE_VIDEO = Strings.get("", "");
    public static final String FILE_TYPE_DOCUMENT = Strings.get("", "");

    /***
     * 文件类型
     */
    public String fileType;

    /**
     * 文件后缀名称
     */
    public String fileSuffix;

    /**
     * 下载地址
     */
    public String downloadUrl;

    /**
     * 文件下载时间
     */
    public long fileDownloadTime;

    /**
     * 描述文件是从下载历史来的还是从删除历史来的
     */
    public static final int FROM_DOWNLOAD = 0;
    public static final int FROM_DELETE = 1;
    /**
     * 文件是从哪里来的  默认是from-download
     */
    public int fileSourceFrom = FROM_DOWNLOAD;

    /**
     * 是否选中
     */
    public transient boolean isSelect = false;

    /**
     * 文件大小
     */
    public long fileSize;

    /**
     * 扩展1
     */
    public String extend1;

    /**
     * 扩展2
     */
    public String extend2;

    /**
     * 扩展3
     */
    public String extend3;

    /**
     * 扩展字段
     */
    public int extendInt1;

    public int extendInt2;

    public int extendInt3;

    public String extendJson;

    // Leaves every field at its default except fileSourceFrom, which is FROM_DOWNLOAD, and
    // isSelect, which is false.
    public DownloadFileEntity() {

    }

    // postFile must be non-null; a file that does not exist gets size 0, because File.length
    // returns 0.
    public static DownloadFileEntity createFromFile(File postFile, String downloadUrl, int fileSourceFrom) {
        DownloadFileEntity entity = new DownloadFileEntity();
        entity.fileName = postFile.getName();
        entity.filePath = postFile.getAbsolutePath();

        String tempSuffixName = "";
        // The suffix runs from the last occurrence of the separator string and includes it; a name
        // without the separator gets an empty suffix, and a name with two keeps only the text from
        // the final one.
        int lastIndex = postFile.getName().lastIndexOf(Strings.get("", ""));
        if (lastIndex != -1) {
            tempSuffixName = postFile.getName().substring(lastIndex);
        }

        // Five suffix strings map to the image type and one maps to video; the comparison is exact
        // and case-sensitive, so anything else, including an empty suffix, becomes a document.
        if (tempSuffixName.equals(Strings.get("", "")) || tempSuffixName.equals(Strings.get("", ""))
                || tempSuffixName.equals(Strings.get("", "")) || tempSuffixName.equals(Strings.get("", ""))
                || tempSuffixName.equals(Strings.get("", ""))) {
            entity.fileType = DownloadFileEntity.FILE_TYPE_IMG;
        } else if (tempSuffixName.equals(Strings.get("", ""))) {
            entity.fileType = DownloadFileEntity.FILE_TYPE_VIDEO;
        } else {
            entity.fileType = DownloadFileEntity.FILE_TYPE_DOCUMENT;
        }
        entity.downloadUrl = downloadUrl;
        entity.fileSuffix = tempSuffixName;
        // Time the entity was created, in milliseconds since the epoch, not the file's
        // modification time.
        entity.fileDownloadTime = System.currentTimeMillis();
        entity.fileSourceFrom = fileSourceFrom;
        // The size is read once here; later changes to the file are not reflected.
        entity.fileSize = postFile.length();

        return entity;
    }

    @Override
    public Uri getFileUriPath(Context context) {
        // Builds a new File from filePath on every call, so filePath must be non-null.
        return FileUtils.getProviderUri(context, new File(filePath));
    }

    @Override
    public String getVideoPreviewName() {
        return fileName;
    }

    // Covers name, path, type, suffix, time, source and the string extensions; id, downloadUrl,
    // fileSize and the int extensions are omitted.
    @Override
    public String toString() {
        return Strings.get("", "") +
                fileName + '\'' +
                Strings.get("", "") + filePath + '\'' +
                Strings.get("", "") + fileType + '\'' +
                Strings.get("", "") + fileSuffix + '\'' +
                Strings.get("", "") + fileDownloadTime +
                Strings.get("", "") + fileSourceFrom +
                Strings.get("", "") + extend1 + '\'' +
                Strings.get("", "") + extend2 + '\'' +
                Strings.get("", "") + extend3 + '\'' +
                Strings.get("", "") + extendJson + '\'' +
                '}';
    }

    // Returns 0 because the parcel carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // Parcel values are read back by position, so this order must match the Parcel constructor
    // exactly; a new field has to go in the same place in both.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.fileType);
        dest.writeString(this.fileSuffix);
        dest.writeString(this.downloadUrl);
        dest.writeLong(this.fileDownloadTime);
        dest.writeInt(this.fileSourceFrom);
        dest.writeLong(this.fileSize);
        dest.writeString(this.extend1);
        dest.writeString(this.extend2);
        dest.writeString(this.extend3);
        dest.writeInt(this.extendInt1);
        dest.writeInt(this.extendInt2);
        dest.writeInt(this.extendInt3);
        dest.writeString(this.extendJson);
    }

    // Reads the fields in exactly the order writeToParcel wrote them.
    public DownloadFileEntity(Parcel in) {
        this.id = in.readLong();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.fileType = in.readString();
        this.fileSuffix = in.readString();
        this.downloadUrl = in.readString();
        this.fileDownloadTime = in.readLong();
        this.fileSourceFrom = in.readInt();
        this.fileSize = in.readLong();
        this.extend1 = in.readString();
        this.extend2 = in.readString();
        this.extend3 = in.readString();
        this.extendInt1 = in.readInt();
        this.extendInt2 = in.readInt();
        this.extendInt3 = in.readInt();
        this.extendJson = in.readString();
    }

    // Used by Android to rebuild instances from a Parcel, for example when the entity is passed as
    // an Intent extra.
    public static final Creator<DownloadFileEntity> CREATOR = new Creator<DownloadFileEntity>() {
        @Override
        public DownloadFileEntity createFromParcel(Parcel source) {
            return new DownloadFileEntity(source);
        }

        @Override
        public DownloadFileEntity[] newArray(int size) {
            return new DownloadFileEntity[size];
        }
    };
}
