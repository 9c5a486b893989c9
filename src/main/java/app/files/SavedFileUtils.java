/*
 * Static helpers built around one app-specific save directory under the external Downloads files
 * folder. They list its media files as MediaFile entries, copy content URIs into it, delete listed
 * entries, classify and filter names by suffix, check and request storage access, and share a file
 * through a chooser. listSavedFiles sets isDeleted on every entry it builds, and copyFiles sets
 * isDeleted on each successful copy. deleteFiles acts only on entries carrying that flag and reads
 * their id as an absolute path. On Android R and above, access depends on persisted URI
 * permissions whose document name matches a decoded constant; below R, it depends on a runtime
 * permission check.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.media.model.MediaFile;
import app.video.preview.PreviewVideo;

import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import common.Strings;

import documents.DocumentFileWrapper;

import permissions.PermissionRequester;

import compat.ColorResolver;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;

public class SavedFileUtils {
    public static final String TAG = Strings.decode("", "");
    /**
     * Static and mutable, so its contents live for the whole process and are shared by every
     * caller.
     */
    public static final HashMap<String, Uri> uriCache = new HashMap<>();

    /**
     * 删除文件内区列表
     *
     * @param mediaFileList 媒体文件列表
     * @return 是否全部删除成功
     */
    public static boolean deleteFiles(List<MediaFile> mediaFileList) {
        // An empty list, as judged by ViewUtils.isEmpty, returns false instead of a vacuous
        // success.
        if (ViewUtils.isEmpty(mediaFileList)) {
            return false;
        }
        boolean isAllSuccess = true;

        for (MediaFile mediaFile : mediaFileList) {
            // Only entries flagged isDeleted with a non-empty id are touched, and id is read as an
            // absolute path, as listSavedFiles stores it. Unflagged entries are skipped and do not
            // affect the result.
            if (mediaFile.isDeleted && !TextUtils.isEmpty(mediaFile.id)) {
                File file = new File(mediaFile.id);
                if (file.exists()) {
                    boolean result = file.delete();
                    isAllSuccess &= result;
                } else {
                    // A flagged entry whose file no longer exists counts as a failure, so the
                    // result is true only if every flagged file existed and was deleted.
                    isAllSuccess = false;
                }
            }
        }

        return isAllSuccess;
    }

    /**
     * 拷贝文件到保存目录
     */
    public static boolean copyFiles(Context ctx, List<MediaFile> mediaFileList) {
        if (ViewUtils.isEmpty(mediaFileList)) {
            return false;
        }

        boolean isAllSuccess = true;
        for (MediaFile mediaFile : mediaFileList) {
            // The target keeps the entry's videoPreviewName inside the save directory, and
            // getSaveDirectory creates that directory first if needed.
            File saveFile = new File(getSaveDirectory(ctx), mediaFile.videoPreviewName);
            // An existing file with the same name is deleted before copying so the copy replaces
            // it; the result of that delete is not checked.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            Uri uri = mediaFile.fileUri;
            DecimalFormat decimalFormat = FileUtils.sizeFormat;
            boolean result;
            try {
                // The destination is opened through the content URI from FileUtils.getProviderUri,
                // not through the File itself.
                Uri targetUri = FileUtils.getProviderUri(ctx, saveFile);
                InputStream input = ctx.getContentResolver().openInputStream(uri);
                OutputStream output = ctx.getContentResolver().openOutputStream(targetUri);
                // Copies in 1 KB chunks until read returns -1, writing only the bytes actually
                // read, so a final chunk of 300 bytes writes 300, not 1024.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                input.close();
                output.flush();
                output.close();
                result = true;
            } catch (Exception e) {
                LogHelper.logError(e);
                result = false;
            }
            // Storing the outcome in isDeleted flags the entries that copied successfully, which
            // is the flag deleteFiles later checks.
            mediaFile.isDeleted = result;
            isAllSuccess &= result;
        }

        return isAllSuccess;
    }

    /**
     * 查找持久化的权限
     */
    public static UriPermission findPersistedPermission(Context ctx) {
        // Returns the first persisted URI permission whose document name equals a decoded
        // constant, or null if the list is empty or nothing matches.
        List<UriPermission> permissionList = ctx.getContentResolver().getPersistedUriPermissions();
        if (permissionList != null && permissionList.size() > 0) {
            for (UriPermission permission : permissionList) {
                DocumentFileWrapper documentFile = DocumentFileWrapper.fromUri(ctx, permission.getUri());
                // A permission whose document has a null name is skipped.
                if (documentFile.getName() != null && documentFile.getName().equals(Strings.decode("", ""))) {
                    return permission;
                }
            }
        }

        return null;
    }

    /**
     * Maps a file name to one of several decoded labels; unlike hasFirstTypeSuffix and
     * hasSecondTypeSuffix, the comparisons here keep the name's original case.
     */
    public static String getFileType(File file) {
        File value = file;
        String name = value.getName();
        // A name matching any of the four suffixes or the prefix skips the classification below
        // and gets the fixed label returned at the end.
        if (!name.endsWith(Strings.decode("", "")) && !name.endsWith(Strings.decode("", "")) && !name.endsWith(Strings.decode("", "")) && !name.endsWith(Strings.decode("", ""))
                && !name.startsWith(Strings.decode("", ""))) {
            // The checks run in order: the ten-suffix group wins over the six-suffix group, and a
            // name matching neither gets the last fallback label.
            return (name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", ""))) ? Strings.decode("", "") : (name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", "")) || name.endsWith(Strings.decode("", ""))) ? Strings.decode("", "") : Strings.decode("", "");
        }
        return Strings.decode("", "");
    }

    /**
     * On R and above, this uses the same name test as findPersistedPermission and logs each named
     * document while scanning. Below R, a result of 0 from ColorResolver.checkPermission counts as
     * granted.
     */
    public static boolean hasStoragePermission(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<UriPermission> permissionList = ctx.getContentResolver().getPersistedUriPermissions();
            if (permissionList == null || permissionList.size() <= 0) {
                return false;
            }

            for (UriPermission permission : permissionList) {
                DocumentFileWrapper documentFile = DocumentFileWrapper.fromUri(ctx, permission.getUri());
                if (documentFile.getName() != null) {
                    LogHelper.logPairToFile(Strings.decode("", ""), documentFile.getName() + Strings.decode("", "") + documentFile.getUri());
                    if (Strings.decode("", "").equals(documentFile.getName())) {
                        return true;
                    }
                }
            }
            return false;
        }

        return ColorResolver.checkPermission(ctx, Strings.decode("", "")) == 0;
    }

    /**
     * 判断文件名是否以第一组后缀结尾
     */
    public static boolean hasFirstTypeSuffix(String fileName) {
        // Lowercases the name before each test, so matching ignores case; a null name throws.
        return fileName.toLowerCase().endsWith(Strings.decode("", "")) || fileName.toLowerCase().endsWith(Strings.decode("", "")) || fileName.toLowerCase().endsWith(Strings.decode("", ""))
                || fileName.toLowerCase().endsWith(Strings.decode("", "")) || fileName.toLowerCase().endsWith(Strings.decode("", ""));
    }

    /**
     * 判断文件名是否以第二组后缀结尾
     */
    public static boolean hasSecondTypeSuffix(String fileName) {
        // Lowercased once and then tested against the decoded suffix list; a single match is
        // enough.
        String lowerCaseFileName = fileName.toLowerCase();
        return lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""))
                || lowerCaseFileName.endsWith(Strings.decode("", "")) || lowerCaseFileName.endsWith(Strings.decode("", ""));
    }

    /**
     * 列出保存目录中的文件
     */
    public static List<MediaFile> listSavedFiles(Context ctx) {
        // Stays empty if the directory is missing, listFiles returns null or no file passes the
        // filter.
        ArrayList<MediaFile> videoPreviews = new ArrayList<>();
        // The same test as MediaFileFilter, written inline.
        FileFilter fileFilter = new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file != null && file.exists() &&
                        (hasFirstTypeSuffix(file.getName())
                                || hasSecondTypeSuffix(file.getName()));
            }
        };
        File fileSaveDir = new File(getSaveDirectory(ctx));
        if (fileSaveDir.isDirectory() && fileSaveDir.exists()) {
            File[] files = fileSaveDir.listFiles(fileFilter);
            if (files != null) {
                for (File reversedFile : files) {
                    MediaFile mediaFile = new MediaFile();
                    // isDeleted is set on every listed entry so deleteFiles will act on it, and id
                    // holds the absolute path that deleteFiles turns back into a File.
                    mediaFile.isDeleted = true;
                    mediaFile.id = reversedFile.getAbsolutePath();
                    // displayName gets the type label from getFileType, while the real file name
                    // goes into videoPreviewName.
                    mediaFile.displayName = getFileType(reversedFile);
                    mediaFile.videoPreviewName = reversedFile.getName();
                    mediaFile.timestamp = reversedFile.lastModified();
                    mediaFile.fileUri = FileUtils.getProviderUri(ctx, reversedFile);
                    videoPreviews.add(mediaFile);
                }

            }

        }
        //按照时间排序
        Collections.sort(videoPreviews, new Comparator<MediaFile>() {
            // Newest first: for timestamps 200 and 100, compare(200-entry, 100-entry) returns
            // Long.compare(100, 200) = -1, so 200 sorts first, the same order as
            // RecentFirstComparator.
            @Override
            public int compare(MediaFile lhs, MediaFile rhs) {
                return Long.compare(rhs.timestamp, lhs.timestamp);
            }
        });
        return videoPreviews;
    }

    /**
     * 创建保存路径
     */
    public static String getSaveDirectory(Context ctx) {
        // The path is the Downloads external files directory plus two decoded subfolder names.
        // copyFiles and listSavedFiles both resolve it here, so the tree is created on first use.
        File saveDirectory = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + Strings.decode("", "") + File.separator + Strings.decode("", "") + File.separator);
        if (!saveDirectory.exists()) {
            // If the first mkdirs leaves no directory, one more attempt is made; neither result is
            // checked and the path is returned either way.
            saveDirectory.mkdirs();
            if (!saveDirectory.isDirectory()) {
                saveDirectory.mkdirs();
            }
        }

        return saveDirectory.getAbsolutePath();
    }

    /**
     * 通过选择器启动携带文件 Uri 的 Intent
     */
    public static void shareFile(Context ctx, PreviewVideo videoPreview) {
        // Nothing is shared if the preview gives no URI.
        Uri uri = videoPreview.getFileUriPath(ctx);
        if (uri == null) {
            return;
        }

        Intent share = new Intent(Strings.decode("", ""));
        // The MIME type is whatever the content resolver reports for the URI.
        share.setType(ctx.getContentResolver().getType(uri));
        share.putExtra(Strings.decode("", ""), uri);
        // The chooser is limited to the single decoded package set here.
        share.setPackage(Strings.decode("", ""));
        share.addFlags(524288);
        ctx.startActivity(Intent.createChooser(share, Strings.decode("", "")));
    }

    /**
     * On R and above, this launches the access intent for the target from
     * ViewUtils.getAccessTarget with startActivityForResult, so the answer returns with
     * requestCode; nothing happens if the target is empty or the intent does not resolve. Below R,
     * it requests two decoded runtime permissions and records the request time in
     * PermissionRequireDialog.lastRequestTime.
     */
    public static void requestStoragePermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String whatsappPackage = ViewUtils.getAccessTarget();
            if (!TextUtils.isEmpty(whatsappPackage)) {
                Intent intent = ViewUtils.createAccessIntent(activity, whatsappPackage);
                if (AppUtils.isIntentResolvable(activity, intent)) {
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        } else {
            String[] perms = new String[]{
                    Strings.decode("", ""),
                    Strings.decode("", "")
            };
            PermissionRequester.requestPermissions(activity, perms, requestCode);
            PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
        }
    }
}
