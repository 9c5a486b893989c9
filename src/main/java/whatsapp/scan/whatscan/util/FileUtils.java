/*
 * Static helpers for files on Android: copying a file into a directory, extracting a zip archive,
 * deleting files and directory trees, building shareable URIs, creating subdirectories of the
 * app's files directory, and opening a file in another app. The class keeps no state besides the
 * public format objects and the suffix-to-type table. openFile builds on getUriForFile for the URI
 * and on the mimeTypes table, scanned in order, for the MIME type, falling back to the content
 * resolver. Most failures come back as a false result, a log line or a toast rather than an
 * exception.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import collections.CollectionUtils;
import common.PathUtils;
import common.Strings;
import reporting.ErrorReporter;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class FileUtils {
    /**
     * Built once at class load and shared by every caller; DecimalFormat is not thread-safe, so
     * formatting from several threads at once can interfere.
     */
    public static DecimalFormat sizeFormat = new DecimalFormat(Strings.decode("", ""));
    public static DecimalFormat countFormat = new DecimalFormat(Strings.decode("", ""));
    /**
     * Rows of file-name suffix and MIME type, matched first to last, so an earlier short suffix
     * wins over a later longer one that also fits. The last row has the literal empty suffix,
     * which every string ends with, so the scan in openFile always ends on some row.
     */
    public static final String[][] mimeTypes = {
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {Strings.decode("", ""), Strings.decode("", "")},
            {"", Strings.decode("", "")}};

    /**
     * Returns the label paired with the first prefix that path starts with, testing prefixes in
     * order, or an empty string when none fits; a null path throws NullPointerException.
     */
    public static String getTypeByPrefix(String path) {
        return path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : path.startsWith(Strings.decode("", "")) ? Strings.decode("", "")
                : "";
    }

    /**
     * Copies a regular file into destDirName under its own name, replacing any file already there.
     * Returns false when the source is missing or is a directory, or on an IOException; any other
     * throwable closes the streams and is rethrown.
     */
    public static boolean copyFile(String srcFileName, String destDirName) {
        File srcFile = new File(srcFileName);
        File destDir = new File(destDirName);
        if (!srcFile.exists() || srcFile.isDirectory()) {
            return false;
        }
        if (!destDir.exists()) {
            // The mkdirs result is not checked; if the directory still cannot be made, opening the
            // output stream throws and the method returns false.
            destDir.mkdirs();
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcFile);
            // The target keeps the source's name, e.g. source "/a/b.txt" with destDirName "/out"
            // gives "/out/b.txt".
            File destFile = new File(destDirName + File.separator + srcFile.getName());
            if (destFile.exists()) {
                destFile.delete();
                destFile.createNewFile();
            }
            fos = new FileOutputStream(destFile);
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte file takes writes of
            // 1024, 1024 and 452 bytes.
            byte[] buf = new byte[1024];
            while (true) {
                int i = fis.read(buf);
                if (i != -1) {
                    fos.write(buf, 0, i);
                } else {
                    // Flushing and closing happen only after the last chunk; a failure while
                    // closing is printed and the method still returns true.
                    fos.flush();
                    try {
                        fis.close();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        } catch (IOException e3) {
            // Both streams may be null here if opening failed, hence the checks before closing.
            e3.printStackTrace();
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            return false;
        } catch (Throwable error) {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            throw error;
        }
    }

    /**
     * Extracts each entry of the archive at zipFileName under outputDirectory, which is made
     * canonical first so the containment check compares canonical forms. Returns true after the
     * last entry, false if the directory cannot be created or any Exception occurs; files written
     * before a failure stay on disk.
     */
    public static boolean unzipFile(String zipFileName, String outputDirectory) {
        try {
            File outputParent = new File(outputDirectory).getCanonicalFile();
            // mkdir is tried first and mkdirs only if it fails, so missing parent directories are
            // created too.
            if (!outputParent.exists() && !outputParent.mkdir() && !outputParent.mkdirs()) {
                return false;
            }
            ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileName));
            try {
                // One 8 KB buffer is reused for every entry.
                byte[] buffer = new byte[8192];
                while (true) {
                    // getNextEntry positions the stream at that entry's data, so reading until -1
                    // below yields only this entry's bytes.
                    ZipEntry entry = in.getNextEntry();
                    if (entry != null) {
                        File outputFile = new File(outputParent, entry.getName());
                        // entries resolving outside the output directory are skipped
                        if (outputFile.getCanonicalPath().startsWith(outputParent.getPath() + File.separator)) {
                            // java.io.File treats names starting with a dot as hidden on Unix-like
                            // systems such as Android; such outputs are only logged, not written.
                            if (outputFile.isHidden()) {
                                LogHelper.logToFile(Strings.decode("", "") + outputFile.getName());
                            } else if (entry.isDirectory()) {
                                outputFile.mkdirs();
                            } else {
                                LogHelper.logToFile(Strings.decode("", "") + outputFile.getName());
                                // Parents are created here because an archive need not list a
                                // directory entry before the files inside it.
                                outputFile.getParentFile().mkdirs();
                                FileOutputStream out = new FileOutputStream(outputFile);
                                try {
                                    while (true) {
                                        int len = in.read(buffer);
                                        if (len == -1) {
                                            break;
                                        }
                                        out.write(buffer, 0, len);
                                    }
                                    out.flush();
                                    out.close();
                                } catch (Throwable copyError) {
                                    try {
                                        out.close();
                                        throw copyError;
                                    } finally {
                                        in.close();
                                    }
                                }
                            }
                        }
                    } else {
                        // A null entry means the archive is exhausted, the normal exit.
                        in.close();
                        return true;
                    }
                }
            } catch (Throwable error) {
                // Closes the archive before rethrowing, so errors from getNextEntry on a corrupt
                // archive also end as false through the outer catch.
                in.close();
                throw error;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes a file or a whole tree depth-first, children before their directory, since a
     * non-empty directory cannot be removed. Null or missing input returns true, and the result is
     * true in every case, whatever the individual deletes did.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error; the directory delete below is still
            // attempted.
            if (files != null) {
                for (File f : files) {
                    deleteRecursively(f);
                }
            }
            file.delete();
        }
        return true;
    }

    /**
     * Deletes a directory tree through deleteFile and recursion, stopping at the first delete that
     * fails. Returns true only if the path was an existing directory and everything, including the
     * directory itself, was removed.
     */
    public static boolean deleteDirectory(String filePath) {
        String fileSeparator = File.separator;
        // A trailing separator is added when missing; java.io.File drops it again when
        // normalizing, so dirFile names the same directory either way.
        String filePath2 = filePath.endsWith(fileSeparator) ? filePath : PathUtils.concat(filePath, fileSeparator);
        File dirFile = new File(filePath2);
        boolean isFileDelSuccess = true;
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            int i = 0;
            while (true) {
                // Children are handled in listFiles order; entries that are neither file nor
                // directory are passed over without affecting the result.
                if (i < files.length) {
                    if (files[i].isFile()) {
                        isFileDelSuccess = deleteFile(files[i].getAbsolutePath());
                        if (!isFileDelSuccess) {
                            break;
                        }
                    } else if (files[i].isDirectory()) {
                        isFileDelSuccess = deleteDirectory(files[i].getAbsolutePath());
                        if (!isFileDelSuccess) {
                            break;
                        }
                    }
                    i++;
                } else {
                    break;
                }
            }
            // The directory is removed only if every child was; e.g. one undeletable file leaves
            // the directory and every later child in listing order untouched.
            if (!isFileDelSuccess || !dirFile.delete()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * True only for an existing regular file that delete removes; directories and missing paths
     * give false.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.exists() && file.isFile() && file.delete();
    }

    /**
     * On Android N (API 24) and later returns a FileProvider content URI whose authority is the
     * package name plus a fixed suffix, and a plain file URI on older versions. FileProvider
     * throws IllegalArgumentException when the file lies outside the paths configured for that
     * authority.
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StringBuilder builder = new StringBuilder();
            String label = AppUtils.LABEL;
            String packageName;
            try {
                // If the lookup fails the package name is empty, so the authority is the suffix
                // alone.
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
            } catch (Exception e) {
                e.printStackTrace();
                packageName = "";
            }
            return FileProvider.getUriForFile(context,
                    builder.append(packageName).append(Strings.decode("", "")).toString(), file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Same kind of content URI but with a fixed authority and no version check, so it also returns
     * a content URI below N.
     */
    public static Uri getProviderUri(Context context, File file) {
        return FileProvider.getUriForFile(context, Strings.decode("", ""), file);
    }

    /**
     * Returns a directory under the app's files directory, built by string concatenation with
     * fixed pieces around subDir. mkdirs is tried a second time if the first call did not leave a
     * directory, and the File is returned whether or not creation succeeded.
     */
    public static File getFilesSubDir(Context context, String subDir) {
        File dirFile = new File(context.getFilesDir() + Strings.decode("", "") + subDir + Strings.decode("", ""));
        if (!dirFile.exists()) {
            dirFile.mkdirs();
            if (!dirFile.isDirectory()) {
                dirFile.mkdirs();
            }
        }
        return dirFile;
    }

    /**
     * Opens file in an external app: builds a view intent with the URI from getUriForFile and a
     * type taken from mimeTypes by suffix, refined through the content resolver for one table
     * value. It logs the matching handlers and starts the activity. A null or missing file, or an
     * exception while starting, ends in a log line and a toast instead of an exception.
     */
    public static void openFile(File file, Context context) {
        if (file != null && file.exists()) {
            Intent intent = new Intent(Strings.decode("", ""));
            intent.addCategory(Strings.decode("", ""));
            intent.addFlags(268435456);
            // The extra flag is added only on versions where getUriForFile hands out a content
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(1);
            }
            Uri uri = getUriForFile(context, file);
            String fileName = file.getName();
            String type = "";
            String[][] table = mimeTypes;
            // Finds the first row whose suffix ends the lower-cased name, e.g. "Photo.JPG" is
            // tested as "photo.jpg"; the empty last row guarantees a match.
            int length = table.length;
            int i = 0;
            while (true) {
                if (i < length) {
                    String[] temp = table[i];
                    if (!fileName.toLowerCase().endsWith(temp[0])) {
                        i++;
                    } else {
                        type = temp[1];
                        break;
                    }
                } else {
                    break;
                }
            }
            // Only for this one table value is the content resolver asked for a more exact type;
            // an empty answer or an exception keeps the table's type.
            if (Strings.decode("", "").equals(type)) {
                try {
                    Uri uri2 = getUriForFile(context, file);
                    String type2 = context.getContentResolver().getType(uri2);
                    if (!TextUtils.isEmpty(type2)) {
                        type = type2;
                    }
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
            }
            try {
                LogHelper.logToFile(Strings.decode("", "") + type);
                intent.setDataAndType(uri, type);
                // The handler query serves only the log; startActivity runs regardless and throws
                // ActivityNotFoundException when nothing can handle the intent, which the catch
                // below handles.
                List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 65536);
                if (CollectionUtils.isNotEmpty(resolveInfoList)) {
                    for (ResolveInfo resolveInfo : resolveInfoList) {
                        LogHelper.logToFile(Strings.decode("", "") + resolveInfo.resolvePackageName);
                    }
                }
                context.startActivity(intent);
                LogHelper.logToFile(Strings.decode("", ""));
            } catch (Exception e2) {
                LogHelper.logToFile(Strings.decode("", ""));
                ErrorReporter.report(e2);
                String typeName = "";
                // typeName is the text after the last occurrence of the marker, and stays empty
                // when the name lacks it.
                if (fileName.contains(Strings.decode("", ""))) {
                    typeName = fileName.substring(fileName.lastIndexOf(Strings.decode("", "")) + 1);
                }
                if (!TextUtils.isEmpty(typeName)) {
                    String lowerTypeName = typeName.toLowerCase();
                    if (lowerTypeName.contains(Strings.decode("", ""))) {
                        Strings.decode("", "");
                    } else if (lowerTypeName.contains(Strings.decode("", ""))) {
                        Strings.decode("", "");
                    } else if (lowerTypeName.contains(Strings.decode("", ""))) {
                        Strings.decode("", "");
                    } else if (lowerTypeName.contains(Strings.decode("", ""))) {
                        Strings.decode("", "");
                    } else if (lowerTypeName.contains(Strings.decode("", "")) || lowerTypeName.contains(Strings.decode("", ""))) {
                        Strings.decode("", "");
                    } else if (lowerTypeName.contains(Strings.decode("", ""))) {
                        Strings.decode("", "");
                    }
                }
                ToastUtils.showToastMessage(context, Strings.decode("", ""), false);
            }
        } else {
            // Reached for a null file as well as a missing one.
            LogHelper.logToFile(Strings.decode("", ""));
            ToastUtils.showToastMessage(context, Strings.decode("", ""), false);
        }
    }
}
