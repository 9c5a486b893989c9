/*
 * Keeps a downloaded asset bundle in a cache directory and serves decoded file contents from it,
 * falling back to assets packaged with the app. download compares the stored version in
 * AppPreferences.theme with the remote version from AdIntervalConfig and, when it is older or
 * forced, fetches a zip into a temp directory through a DownloadTask. installFile then unzips it
 * in place, checks for an expected entry, replaces the old cache directory with the temp one and
 * records the new version. loadCachedAsset reads a cached file and decodes it, otherwise
 * delegating to readAssetFile. The static loading flag is shared by every call and skips a new
 * download while one is marked in progress.
 */
package app.asset;

import common.Strings;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.tool.decode.Decoder;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import app.download.DownloadManager;
import app.download.DownloadRequest;
import app.download.DownloadTask;

import helpers.ViewUtils;

import app.path.AdDispatcher;

import interval.AdIntervalConfig;

import app.storage.AppPreferences;

import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AssetCache {

    /**
     * Lazily created by getInstance.
     */
    public static AssetCache instance;
    /**
     * Set just before a download is built, and cleared by the success, complete and failure
     * listeners and by download's catch block, so a failed attempt never blocks later ones.
     */
    public static boolean loading = false;
    public static final String TAG = Strings.decode("", "");
    /**
     * Staging directory resolved through getOrCreateDir; the zip is saved and unzipped here, then
     * the whole directory is renamed to CACHE_DIR.
     */
    public static final String TEMP_DIR = Strings.decode("", "");
    /**
     * Directory the installed files are read from; installFile deletes it before moving the
     * staging directory into its place.
     */
    public static final String CACHE_DIR = Strings.decode("", "");

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AssetCache getInstance() {
        if (instance == null) {
            instance = new AssetCache();
        }

        return instance;
    }

    /**
     * Starts a download only when forced or when the stored version is below the remote one; force
     * skips the version check but not the loading guard.
     */
    public void download(Context context, boolean force) {
        try {
            final int theme = AppPreferences.getInstance(context).theme;
            final int config = AdIntervalConfig.getRemoteVersion(context, false);
            LogHelper.logPairToFile(TAG, Strings.decode("", "") + theme + Strings.decode("", "") + config + Strings.decode("", "") + force + Strings.decode("", "") + loading);
            // Example: stored 3 and remote 5 downloads; stored 5 and remote 5 with force false
            // does nothing.
            if (force || theme < config) {
                // A second call while a download is pending only logs and returns, even when
                // forced.
                if (loading) {
                    LogHelper.logPairToFile(TAG, Strings.decode("", ""));
                    return;
                }
                loading = true;
                if (force) {
                    ViewUtils.logEvent(context, Strings.decode("", ""), Strings.decode("", ""));
                }
                final DownloadRequest root = DownloadManager.getInstance().getRoot();
                // The child path includes the remote version, so each version resolves to its own
                // remote file under the root request.
                String childPath = Strings.decode("", "") + config + Strings.decode("", "");
                Preconditions.checkArgument(!TextUtils.isEmpty(childPath), "childName cannot be null or empty");
                final DownloadRequest request = new DownloadRequest(
                    root.uri.buildUpon().appendEncodedPath(AdDispatcher.encodeSlashes(AdDispatcher.normalizeSlashes(childPath))).build(), 
                    root.manager
                );

                // The staging directory is created if missing before the zip file is placed inside
                // it.
                final File file = new File(app.storage.FileUtils.getOrCreateDir(context, TEMP_DIR));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The zip sits inside the staging directory, so unzipping beside it fills the same
                // directory that installFile later renames.
                final File zipFile = new File(file.getPath(), Strings.decode("", ""));
                if (!zipFile.exists()) {
                    zipFile.createNewFile();
                }
                final Uri fileUri = Uri.fromFile(zipFile);
                final DownloadTask downloadTask = new DownloadTask(request, fileUri);
                // The task is scheduled only when tryChangeState reports that the change
                // succeeded.
                if (downloadTask.tryChangeState(2, false)) {
                    downloadTask.schedule();
                }
                // Success and complete callbacks both fire; install only once
                final boolean[] handled = new boolean[]{false};
                downloadTask.successListeners.addListener(null, null, new OnSuccessListener<DownloadTask.DownloadResult>() {
                    public void onSuccess(DownloadTask.DownloadResult result) {
                        loading = false;
                        LogHelper.logPairToFile(Strings.decode("", ""), Strings.decode("", "") + handled[0]);
                        if (!handled[0]) {
                            handled[0] = true;
                            installFile(AssetCache.this, context, zipFile, config, force);
                        }
                    }
                });
                // Clears loading whether the task succeeded or not; only a successful result leads
                // to installation.
                downloadTask.completeListeners.addListener(null, null, new OnCompleteListener<DownloadTask.DownloadResult>() {
                    public void onComplete(Task<DownloadTask.DownloadResult> task) {
                        loading = false;
                        LogHelper.logPairToFile(Strings.decode("", ""), Strings.decode("", "") + task.isSuccessful());
                        if (task.isSuccessful()) {
                            if (!handled[0]) {
                                handled[0] = true;
                                installFile(AssetCache.this, context, zipFile, config, force);
                            }
                        } else if (task.getException() != null) {
                            task.getException().getMessage();
                        }
                    }
                });
                // Failure only logs and clears loading; the stored version stays unchanged, so a
                // later call tries again.
                downloadTask.failureListeners.addListener(null, null, new OnFailureListener() {
                    public void onFailure(Exception exception) {
                        LogHelper.logPairToFile(Strings.decode("", ""), Strings.decode("", "") + exception.getMessage());
                        loading = false;
                    }
                });
            }
            
        } catch (Exception e) {
            LogHelper.logError(e);
            ViewUtils.reportError(context, e);
            loading = false;
        }
    }

    /**
     * Unzips and installs a downloaded bundle; version is written to preferences only after a
     * successful move, and showResult receives download's force flag.
     */
    public static void installFile(final AssetCache assetCache, Context context, File file, int version, boolean showResult) {
        Objects.requireNonNull(assetCache);
        try {
            // Extracts into the zip's own parent, the staging directory.
            boolean unzipped = FileUtils.unzipFile(file.getAbsolutePath(), file.getParentFile().getAbsolutePath());
            File parentFile = file.getParentFile();
            // Becomes true if any name in the staging directory contains the expected marker; the
            // zip itself is listed too.
            boolean hasEntry = false;
            if (parentFile.exists()) {
                File[] files = parentFile.listFiles();
                if (files != null && files.length > 0) {
                    for (File child : files) {
                        if (child != null) {
                            if (child.exists()) {
                                LogHelper.logPairToFile(TAG, Strings.decode("", "") + child.getName());
                                if (child.getName().contains(Strings.decode("", ""))) {
                                    hasEntry = true;
                                }
                            }
                        }
                    }
                }
            }
            // A missing entry is only logged and sent as an event; nothing is thrown and nothing
            // is installed.
            if (!hasEntry) {
                LogHelper.logPairToFile(TAG, Strings.decode("", ""));
                ViewUtils.logEvent(context, Strings.decode("", ""), Strings.decode("", ""));
            }
            // Installs only if extraction succeeded and the entry was found; otherwise the
            // existing cache and the stored version stay as they are.
            if (unzipped && hasEntry) {
                file.deleteOnExit();
                String cachePath = app.storage.FileUtils.getOrCreateDir(context, CACHE_DIR);
                File cacheDir = new File(cachePath);
                // The old cache is removed first, whether it is a file or a directory, so the
                // staging directory can take its path.
                if (cacheDir.exists()) {
                    if (cacheDir.isFile()) {
                        FileUtils.deleteFile(cachePath);
                    } else {
                        FileUtils.deleteDirectory(cachePath);
                    }
                }
                File tempDir = new File(app.storage.FileUtils.getOrCreateDir(context, TEMP_DIR));
                File targetDir = new File(app.storage.FileUtils.getOrCreateDir(context, CACHE_DIR));
                // The version is saved only when the rename succeeds; if it fails, the stored
                // version stays lower and the next download call fetches the bundle again.
                if (tempDir.renameTo(targetDir)) {
                    AppPreferences.getInstance(context).theme = version;
                    AppPreferences.getInstance(context).save(context, false);
                    LogHelper.logPairToFile(TAG, Strings.decode("", "") + version);
                    if (showResult) {
                        ViewUtils.logEvent(context, Strings.decode("", ""), Strings.decode("", ""));
                    }
                }
            }
        } catch (Exception e) {
            // Install errors are logged, sent as an event and reported; loading is not touched
            // here because the listeners have already cleared it.
            LogHelper.logError(e);
            ViewUtils.logEvent(context, Strings.decode("", ""), Strings.decode("", ""));
            ViewUtils.reportError(context, e);
        }
    }

    /**
     * Returns decoded cached content when the stored version allows it and decoding yields text;
     * in every other case it returns readAssetFile's result.
     */
    public String loadCachedAsset(Context context, String fileName) {
        String content;
        File file = new File(app.storage.FileUtils.getOrCreateDir(context, CACHE_DIR), fileName);
        int version = AppPreferences.getInstance(context).theme;
        LogHelper.logPairToFile(TAG, Strings.decode("", "") + file.exists() + Strings.decode("", "") + fileName + Strings.decode("", "") + "93" + Strings.decode("", "") + version);
        String decoded = null;
        // Stored versions below 93 read the asset shipped with the app
        if (93 > version) {
            return readAssetFile(context, fileName);
        }
        // Example: with stored version 95 and the file present, its bytes are read and decoded; if
        // the file is absent, the bundled asset is used.
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                // The buffer is sized from available() and filled by a single read call.
                byte[] bytes = new byte[fileInputStream.available()];
                fileInputStream.read(bytes);
                fileInputStream.close();
                content = new String(bytes, StandardCharsets.UTF_8);
            } catch (IOException e) {
                LogHelper.logError(e);
                content = null;
            }
            // Non-empty content is decoded only when Decoder.loaded is set; otherwise decoded
            // stays null.
            if (!TextUtils.isEmpty(content)) {
                try {
                    if (Decoder.loaded) {
                        decoded = Decoder.decodeStringServer(content);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // Content is replaced even when decoding failed or was skipped, so the empty check
                // below then falls back to the bundled asset.
                content = decoded;
            }
            if (!TextUtils.isEmpty(content)) {
                LogHelper.logPairToFile(TAG, Strings.decode("", ""));
                ViewUtils.logEvent(context, Strings.decode("", ""), version + "");
                return content;
            }
            // An unreadable or undecodable cached file is logged and an event with the stored
            // version is sent before falling back.
            LogHelper.logPairToFile(TAG, Strings.decode("", ""));
            String assetContent = readAssetFile(context, fileName);
            ViewUtils.logEvent(context, Strings.decode("", ""), version + "");
            return assetContent;
        }
        return readAssetFile(context, fileName);
    }

    /**
     * Returns the natively decoded asset; it returns null when Decoder is not loaded or decoding
     * throws, and an empty string when opening or reading throws IOException.
     */
    public final String readAssetFile(Context context, String fileName) {
        String result = "";
        try {
            InputStream stream = context.getResources().getAssets().open(fileName);
            // As with the cached file, the buffer size comes from available() and a single read.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            String content = new String(bytes, StandardCharsets.UTF_8);
            try {
                if (Decoder.loaded) {
                    result = Decoder.decodeStringNative(content);
                } else {
                    result = null;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                result = null;
            }
            stream.close();
            LogHelper.logPairToFile(TAG, Strings.decode("", ""));
            ViewUtils.logEvent(context, Strings.decode("", ""), Strings.decode("", ""));
        } catch (IOException e) {
            LogHelper.logError(e);
        }
        return result;
    }

    /**
     * Does nothing for a null context; if the cached asset named by R.string.js_whats_web_asset is
     * missing, it forces a download, otherwise it logs the file's size.
     */
    public void checkAssets(Context context) {
        if (context == null) {
            return;
        }
        try {
            File file = new File(app.storage.FileUtils.getOrCreateDir(context, CACHE_DIR), context.getString(R.string.js_whats_web_asset));
            if (!file.exists()) {
                // The forced download still returns early if one is already loading.
                download(context, true);
                return;
            }
            LogHelper.logPairToFile(TAG, Strings.decode("", "") + file.length());
        } catch (Exception e) {
            LogHelper.logError(e);
            ViewUtils.reportError(context, e);
        }
    }
}
