/*
 * Serves as the JavaScript interface of an embedded web page, so page scripts can call the
 * @JavascriptInterface methods to report version data, login and loading state, chat UI events and
 * file downloads. The bridge answers by logging analytics events, updating stored preferences and
 * posting work onto the activity's decor view so it runs on the main thread, since WebView calls
 * these methods on a background thread. Downloads arrive either in chunks, where start, chunk and
 * finish calls share the outputStreams and downloadFiles maps keyed by a page-supplied id, or as
 * one base64 string. Both paths end in database lookups whose results are bound to the host and
 * subscribed to. Both version checks go through check(), which reports its outcome through one of
 * three VersionCallback methods.
 */
package app.qrscan.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import actions.SaveFileAction;
import helper.AdHelper;
import helpers.ViewUtils;
import app.dialogs.ConfirmDialog;
import app.downloads.DownloadRecordStore;
import app.messages.DownloadDbHelper;
import app.messages.DownloadFileOperations;
import app.settings.SettingsAdapter;
import app.storage.AppPreferences;
import host.ActivityHolder;
import callbacks.ErrorCallback;
import common.Strings;
import rx.ObservableHelper;
import navigation.JumpTask;
import reactive.Singles;
import runnables.PostRunnable;
import observables.FilteredSource;
import observables.ItemSource;
import tasks.DelayedTask;
import tracking.AdTracker;
import whatsapp.scan.whatscan.bean.WaUserBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.LoginState;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WebBridge {

    public ConfirmDialog dialog;
    /**
     * Lookup table for promptOpenFile: a downloaded file whose resolved MIME type equals any entry
     * is reported as already saved, and no open prompt is shown for it.
     */
    public String[] mimeTypes = {
            Strings.lookup("", ""),
            Strings.lookup("", ""),
            Strings.lookup("", ""),
            Strings.lookup("", "")
    };
    /**
     * Open write stream per chunked download id. A null value marks an id whose start or a later
     * write failed, or whose finish already ran, so further chunks and finish calls for that id do
     * nothing.
     */
    public final HashMap<String, OutputStream> outputStreams = new HashMap<>();
    /**
     * Target file per download id, kept after its stream is closed so the finish call can rename
     * it; null when start failed.
     */
    public final HashMap<String, File> downloadFiles = new HashMap<>();
    /**
     * Set by oneShot() and cleared by reset(); both calls come from the page.
     */
    public boolean oneShotMode = false;
    public final Activity activity;
    public final WebScanView host;
    public int index = -1;

    public WebBridge(WebScanView host) {
        this.host = host;
        // The host must also be a WhatsWebActivity, otherwise this cast throws ClassCastException
        // when the bridge is constructed.
        this.activity = (WhatsWebActivity) host;
    }

    /**
     * Builds a record for the file under the given message id, passes it through a single-value
     * pipeline with SaveFileAction and binds it to the host's lifecycle; FileDownloadObserver
     * receives the outcome together with the file.
     */
    public static void saveDownloadRecord(WebBridge bridge, File file, String messageId) {
        DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, messageId, 0);
        ObservableHelper.bind(Singles.just(entity).pipe(new SaveFileAction(bridge, entity, 28)), bridge.host).safeSubscribe(new FileDownloadObserver(bridge, file));
    }

    /**
     * Shows the download-failed message on the host and logs a matching analytics event.
     */
    public static void onDownloadFailed(WebBridge bridge) {
        bridge.host.setErrorCode(R.string.whatscan_file_download_failed);
        ViewUtils.logEvent(bridge.activity, Strings.lookup("", ""), Strings.lookup("", ""));
    }

    /**
     * Offers to open the downloaded file unless its type is one that is already saved to the gallery.
     */
    public static void promptOpenFile(WebBridge bridge, File file) {
        // Resolves the type through the file's provider URI. A null type skips the table check, so
        // such files still get the open prompt.
        String type = bridge.activity.getContentResolver().getType(FileUtils.getProviderUri(bridge.activity, file));
        boolean alreadySaved = false;
        if (type != null) {
            // Exact, case-sensitive string match, so a type carrying extra parameters or other
            // letter case is not counted as already saved.
            for (String mimeType : bridge.mimeTypes) {
                if (type.equals(mimeType)) {
                    alreadySaved = true;
                    break;
                }
            }
        }
        if (!alreadySaved) {
            Activity activity = bridge.activity;
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
            builder.cancelable = true;
            builder.message = activity.getString(R.string.whatscan_open_downloaded_files);
            String openText = bridge.activity.getString(R.string.action_open);
            // The listener captures the file, so the file is opened only when the positive button
            // is pressed.
            android.content.DialogInterface.OnClickListener openListener = (d, which) -> FileUtils.openFile(file, bridge.activity);
            builder.positiveText = openText;
            builder.positiveListener = openListener;
            builder.negativeText = bridge.activity.getString(R.string.action_cancel);
            new ConfirmDialog(builder).show();
        } else {
            // Types found in mimeTypes get a status message on the host instead of a dialog.
            bridge.host.setErrorCode(R.string.message_status_already_saved);
        }
    }


    @JavascriptInterface
    public boolean isSettingDark() {
        return host.isLoggedIn();
    }

    @JavascriptInterface
    public void onWebVersionCheck(String appVersion, String settingsJsonStr) {
        // isWeb is true here, so check() skips its tag-list step and onPresent cannot fire; only
        // onChanged acts, while onAbsent is empty.
        check(true, appVersion, settingsJsonStr, new VersionCallback() {
            @Override
            public void onPresent(String latestVersion) {

            }

            @Override
            public void onAbsent(String latestVersion) {

            }

            @Override
            public void onChanged(String latestVersion) {
                LogHelper.logToFile(latestVersion);

                String latestVersionInSp = PreferenceStore.getInstance().getPreferences(host.getHostActivity()).getString(Strings.lookup("", ""), null);

                // Storing the version and comparing against it makes the view action run once per
                // distinct latest version; later checks that report the same version do nothing.
                if (TextUtils.isEmpty(latestVersionInSp) || !latestVersionInSp.equals(latestVersion)) {
                    PreferenceStore.getInstance().putString2(host.getHostActivity(), Strings.lookup("", ""), latestVersion);
                    LogHelper.logToFile(Strings.lookup("", ""));
                    runOnUiThread(new ViewActionRunnable(host, 0));
                }
            }
        });

        // check() runs its callbacks synchronously, so the loading view is hidden after whichever
        // outcome ran, including parse failures.
        host.hideLoadingView();
        LogHelper.logToFile(Strings.lookup("", ""));
    }

    @JavascriptInterface
    public void onJsVersionCheck(String appVersion, String settingsJsonStr) {
        // isWeb is false, so a latest version that matches an entry in the settings tag list ends
        // in onPresent before the app-version comparison runs.
        check(false, appVersion, settingsJsonStr, new VersionCallback() {
            @Override
            public void onPresent(String latestVersion) {
                LogHelper.logToFile(latestVersion);
                // Posts DelayedTask mode 15 through runOnUiThread, so it runs later on the main
                // thread.
                runOnUiThread(new DelayedTask(host, 15));
            }

            @Override
            public void onAbsent(String latestVersion) {
                LogHelper.logToFile(latestVersion);
                int batchSize = SettingsAdapter.getInstance().getBatchSize(host.getHostActivity());
                int count = PreferenceStore.getInstance().getInt2(host.getHostActivity(), Strings.lookup("", ""), 0);

                // A batch size of -1 removes the limit. Otherwise the action runs at most
                // batchSize times in total: with batchSize 3 and count 2 it proceeds and stores 3,
                // and at count 3 it is skipped for good.
                if (batchSize == -1 || count < batchSize) {
                    if (latestVersion == null) {
                        // A null version, which check() passes when settings are missing or
                        // unparsable, is replaced by a fixed lookup value so the stored-version
                        // comparison still works.
                        latestVersion = Strings.lookup("", "");
                    }
                    String latestVersionInSp = PreferenceStore.getInstance().getPreferences(host.getHostActivity()).getString(Strings.lookup("", ""), null);

                    if (TextUtils.isEmpty(latestVersionInSp) || !latestVersionInSp.equals(latestVersion)) {
                        // The counter moves only when the version differs from the stored one, so
                        // repeated reports of one version use up a single slot.
                        count++;
                        PreferenceStore.getInstance().putInt2(host.getHostActivity(), Strings.lookup("", ""), count);
                        PreferenceStore.getInstance().putString2(host.getHostActivity(), Strings.lookup("", ""), latestVersion);
                        LogHelper.logToFile(Strings.lookup("", ""));
                        runOnUiThread(new ViewActionRunnable(host, 1));
                    }

                }

            }

            @Override
            public void onChanged(String latestVersion) {

            }
        });

        host.hideLoadingView();
        LogHelper.logToFile(Strings.lookup("", ""));
    }

    /**
     * Logs its inputs, then takes the latest version from the settings JSON (or from a default
     * preference when ViewUtils.isActive holds). It checks that version first against the settings
     * tag list (non-web only) and then against the appVersion JSON array. Each return path calls
     * one callback method: onPresent for a tag-list match, onChanged for an app-list match, and
     * onAbsent otherwise, with null when the version is unknown.
     */
    public final void check(boolean isWeb, String appVersion, String settingsJsonStr, VersionCallback callback) {
        LogHelper.logToFile(Strings.lookup("", ""));

        LogHelper.logToFile(Strings.lookup("", "") + isWeb);
        LogHelper.logToFile(Strings.lookup("", "") + appVersion);
        LogHelper.logToFile(Strings.lookup("", "") + settingsJsonStr);

        // Empty or null settings text ends at once with onAbsent(null), before any parsing.
        if (TextUtils.isEmpty(settingsJsonStr)) {
            callback.onAbsent(null);
            return;
        }

        String latestVersion;
        try {
            JSONObject json = new JSONObject(settingsJsonStr);
            // getString throws JSONException when the key is missing, which leads to the catch at
            // the end and to onAbsent(null).
            latestVersion = json.getString(Strings.lookup("", ""));

            // While ViewUtils.isActive is true, the stored preference replaces the page's value;
            // when that preference is unset its "" default leads to onAbsent(null) just below.
            if (ViewUtils.isActive(host.getHostActivity())) {
                latestVersion = androidx.preference.PreferenceManager.getDefaultSharedPreferences(host.getHostActivity()).getString(Strings.lookup("", ""), "");
                LogHelper.logToFile(Strings.lookup("", "") + latestVersion);
            }

            if (TextUtils.isEmpty(latestVersion)) {
                callback.onAbsent(null);
                return;
            }

            JSONArray list;
            String versionList = SettingsAdapter.getInstance().getTag(host.getHostActivity());
            LogHelper.logToFile(Strings.lookup("", "") + versionList);
            // The tag list is consulted only for the native check. A malformed list is logged and
            // ignored, and the method falls through to the app-version comparison.
            if (!isWeb && !TextUtils.isEmpty(versionList)) {
                try {
                    list = new JSONArray(versionList);
                    int size = list.length();
                    if (size != 0) {
                        for (int i = 0; i < size; i++) {
                            String value = list.getString(i);
                            // compareTo returning 0 means an exact string match here; no version
                            // ordering is applied.
                            if (value.compareTo(latestVersion) == 0) {
                                callback.onPresent(latestVersion);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
            }

            // Same preference override as for latestVersion, applied to the app-version list text.
            if (ViewUtils.isActive(host.getHostActivity())) {
                appVersion = androidx.preference.PreferenceManager.getDefaultSharedPreferences(host.getHostActivity()).getString(Strings.lookup("", ""), "");
                LogHelper.logToFile(Strings.lookup("", "") + appVersion);
            }

            // appVersion must be JSON array text; anything else throws JSONException and ends in
            // onAbsent(null).
            list = new JSONArray(appVersion);
            int size = list.length();
            // An empty list cannot contain the version, so it reports onAbsent with the known
            // latest version.
            if (size == 0) {
                callback.onAbsent(latestVersion);
                return;
            }
            LogHelper.logToFile(Strings.lookup("", "") + appVersion + "  " + latestVersion + "    ");

            // Unless enabled, versions are compared without their trailing suffix
            boolean isLoggingEnabled = SettingsAdapter.getInstance().isLoggingEnabled(host.getHostActivity());
            // With the setting off, everything from the last separator on is dropped. A value
            // shaped like A<sep>B<sep>C is compared as A<sep>B, and a value with no separator is
            // compared whole.
            String compareVersion = latestVersion;
            if (!isLoggingEnabled && latestVersion.contains(Strings.lookup("", ""))) {
                int lastIndex = latestVersion.lastIndexOf(Strings.lookup("", ""));

                compareVersion = latestVersion.substring(0, lastIndex);
            }
            boolean inList = false;
            for (int i = 0; i < size; i++) {
                String value = list.getString(i);

                // Each list entry is cut the same way, so both sides are compared at the same
                // precision; with the setting on, full strings must match.
                if (!isLoggingEnabled && value.contains(Strings.lookup("", ""))) {
                    int lastIndex = value.lastIndexOf(Strings.lookup("", ""));
                    value = value.substring(0, lastIndex);
                }
                if (value.compareTo(compareVersion) == 0) {
                    inList = true;
                    break;
                }
            }
            // No match reports onAbsent with the version; a match reports onChanged and stops.
            if (!inList) {
                callback.onAbsent(latestVersion);
            } else {
                callback.onChanged(latestVersion);
                LogHelper.logToFile(Strings.lookup("", ""));
                return;
            }

        } catch (JSONException e) {
            // Any JSON error, in the settings object or the app-version array, is treated like
            // missing settings.
            LogHelper.logError(e);
            callback.onAbsent(null);
            return;
        }
    }

    @JavascriptInterface
    public void hideKeyboard() {
        // The service name comes from a lookup, and the result is cast to InputMethodManager.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Strings.lookup("", ""));

        // With no focused view there is no window token to pass, so nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            activity.getCurrentFocus().clearFocus();
        }
    }

    /**
     * Opens a stream for a new chunked download inside the app's external Downloads directory and
     * registers it under the page's id. On any failure the id maps to null in both maps, so its
     * later chunk and finish calls are ignored.
     */
    @JavascriptInterface
    public void onSplitBlobDownloadStart(String id, String fileName) {
        Context context = host.getHostActivity();

        OutputStream outputStream;
        File file;

        try {
            // getExternalFilesDir can return null when external storage is unavailable; the
            // resulting exception lands in the catch like any other failure.
            File downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            file = new File(downloadDir.getPath(), fileName);
            // Rejects names whose canonical path leaves the directory, such as ones containing
            // "..", by throwing into the same failure handling.
            if (!isInsideDir(downloadDir, file)) {
                throw new IOException(fileName);
            }
            Uri uri = FileUtils.getProviderUri(context, file);

            outputStream = context.getContentResolver().openOutputStream(uri);
            // A repeated id replaces the earlier entries in both maps.
            outputStreams.put(id, outputStream);
            downloadFiles.put(id, file);
            LogHelper.logToFile(Strings.lookup("", "") + fileName);

        } catch (Exception e) {
            LogHelper.logError(e);
            outputStreams.put(id, null);
            downloadFiles.put(id, null);
        }

    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. Appending the
     * separator stops a sibling such as /x/Download2/f from passing for base /x/Download. The
     * directory itself also fails, because its path lacks the trailing separator.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    @JavascriptInterface
    public void onSplitBlobDownloadIng(String base64, String id, String fileName) {
        // An empty chunk is logged by file name and skipped without touching the stream.
        if (TextUtils.isEmpty(base64)) {
            LogHelper.logToFile(fileName);
            return;
        }

        try {
            OutputStream outputStream = outputStreams.get(id);
            if (outputStream != null) {
                // Chunks are appended in call order, so the page must send them in sequence.
                // Malformed base64 makes decode throw IllegalArgumentException, and the catch then
                // nulls the stream entry so the rest of that download is dropped.
                outputStream.write(Base64.decode(base64, Base64.DEFAULT));
                LogHelper.logToFile(Strings.lookup("", "") + fileName);
            }
        } catch (Exception e) {
            LogHelper.logError(e);
            outputStreams.put(id, null);
        }
    }

    @JavascriptInterface
    public void onSplitBlobDownloadFinish(String id, String finish) {
        host.getHostActivity();

        try {
            OutputStream outputStream = outputStreams.get(id);
            if (outputStream != null) {
                // Flushes and closes before nulling the entry, so a second finish for the same id
                // does nothing.
                outputStream.flush();
                outputStream.close();
                outputStreams.put(id, null);

                File file = downloadFiles.get(id);
                if (file != null && file.exists()) {
                    // The new name is a timestamp in the looked-up pattern plus the original
                    // extension; the extension keeps its separator, since the substring starts at
                    // the separator itself.
                    String cName = new SimpleDateFormat(Strings.lookup("", ""), Locale.getDefault()).format(Calendar.getInstance().getTime());
                    String name = file.getName();
                    String ext = "";
                    if (name != null) {
                        int lastIndex = name.lastIndexOf(Strings.lookup("", ""));
                        if (lastIndex != -1) {
                            try {
                                ext = name.substring(lastIndex);
                            } catch (StringIndexOutOfBoundsException e) {
                                LogHelper.logError(e);
                            }
                        }
                    }
                    File renamed = new File(file.getParentFile(), cName + ext);
                    // If renameTo fails, the file keeps its original name and no database lookup
                    // is started; the log and event below still run.
                    boolean rename = file.renameTo(renamed);
                    if (rename) {
                        // The download id is passed where saveToFile expects a message id.
                        saveToFile(id, renamed);
                    }
                }
                LogHelper.logToFile(Strings.lookup("", "") + finish);
                ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
            }
        } catch (Exception e) {
            LogHelper.logError(e);
            outputStreams.put(id, null);
        }

    }

    @JavascriptInterface
    public void oneShot() {
        // The flag is set on the calling background thread, while the view change is posted to the
        // main thread through the decor view.
        oneShotMode = true;
        LogHelper.logToFile(Strings.lookup("", "") + oneShotMode);

        activity.getWindow().peekDecorView().post(new Runnable() {
            @Override
            public void run() {
                //初始化该日夜间模式为当天日夜模式设置。
                AppPreferences preferences = AppPreferences.getInstance(activity);
                // Applies the stored night-mode setting to the host's web view; the second
                // argument is always false here.
                host.setWebViewVisible(preferences.isNightMode(), false);
            }
        });
    }

    @JavascriptInterface
    public void reset(String reason) {
        LogHelper.logToFile(Strings.lookup("", ""));
        LogHelper.logToFile(reason);
        // Clears the flag, then posts DelayedTask mode 16 with this bridge to the main thread.
        oneShotMode = false;
        host.getHostActivity().getWindow().getDecorView().post(new DelayedTask(this, 16));
    }

    @JavascriptInterface
    public void onPageFinishAndSetModeFinish() {
    }

    /**
     * 登录页面，点击视频后执行回调：
     */
    @JavascriptInterface
    public void onLoginVideoClick() {
        ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
    }

    /**
     * 登录页面，点击开始使用按钮，弹出窗后执行回调：
     */
    @JavascriptInterface
    public void showLoginPage() {
        // Logs the page-shown events, then, for a stored user with an id that is not yet flagged,
        // logs one more event bucketed by whole days since that user's first recorded login.
        AdTracker.track(this.activity, Strings.lookup("", ""));
        ViewUtils.logEvent(this.activity, Strings.lookup("", ""), Strings.lookup("", ""));
        ViewUtils.reportEvent(this.activity, Strings.lookup("", ""), Strings.lookup("", ""));
        WaUserBean user = (WaUserBean) PreferenceStore.getInstance().getObject(activity, Strings.lookup("", ""));
        if (user != null && !TextUtils.isEmpty(user.userId)) {
            long currentTime = System.currentTimeMillis();
            long loginTime = user.loginTime;
            long diffTime = currentTime - loginTime;
            LogHelper.logToFile(Strings.lookup("", "") + diffTime + Strings.lookup("", ""));
            if (!user.isAnalytics) {
                // 86,400,000 ms per day fits in an int. Integer division truncates toward zero: 36
                // hours gives day 1, −12 hours gives 0, and −30 hours gives −1, which matches no
                // branch.
                int day = (int) (diffTime / (1000 * 60 * 60 * 24));
                LogHelper.logToFile(Strings.lookup("", "") + day + Strings.lookup("", ""));
                if (day == 0) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 1) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 2) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 3) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 4) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 5) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 6) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 7) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 8) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day == 9) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else if (day >= 10) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                }
            }
        }
        // Removes a stored preference key on every call, whether or not a user was found.
        PreferenceStore.getInstance().getPreferences(activity).edit().remove(Strings.lookup("", "")).apply();
    }

    /**
     * Debounce state for waLoadingState: the last reported state and the time loading began, where
     * 0 means no timer is running.
     */
    public boolean loadingState = false;
    public long loadingStartTime = 0;

    /**
     * 显示加载状态
     */
    @JavascriptInterface
    public void waLoadingState(boolean state) {
        // Repeated reports of the same state are ignored, so only transitions are measured.
        if (loadingState == state) {
            return;
        }
        loadingState = state;

        // The timer starts only on entering loading with no timer running; any other transition
        // tries to close a running timer.
        if (state && loadingStartTime == 0) {
            loadingStartTime = System.currentTimeMillis();
            LogHelper.logToFile(Strings.lookup("", ""));
        } else {
            if (loadingStartTime != 0) {
                // A start time in the future, for example after the clock moved back, returns
                // early and leaves the timer set.
                if (loadingStartTime > System.currentTimeMillis()) {
                    return;
                }
                long currentTime = System.currentTimeMillis();
                long diffTime = currentTime - loadingStartTime;
                LogHelper.logToFile(Strings.lookup("", "") + diffTime + Strings.lookup("", ""));
                loadingStartTime = 0;
                // Splits durations at 5 seconds: 6,200 ms logs the first event and 3,000 ms logs
                // the second; the timer is cleared in both cases.
                if (diffTime >= 5 * 1000) {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                } else {
                    ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                }
            }
        }
    }

    @JavascriptInterface
    public void onChatEditTextClick(boolean state) {
        LogHelper.logToFile(Strings.lookup("", "") + state);
        // Forwards the state to the main thread as PresenterActionRunnable action 0;
        // isInChatDetail uses action 1.
        activity.getWindow().getDecorView().post(new PresenterActionRunnable(this, state, 0));
    }

    @JavascriptInterface
    public void onChatFileClick() {
        ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
    }

    @JavascriptInterface
    public void onChatEmojiClick() {
        ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
    }

    @JavascriptInterface
    public void onChatInputClick() {
        ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));

    }

    @JavascriptInterface
    public void isInChatDetail(boolean state) {
        activity.getWindow().getDecorView().post(new PresenterActionRunnable(this, state, 1));
    }

    @JavascriptInterface
    public void jumpInChatDetail() {
        // Posts JumpTask mode 9 with this bridge to the main thread.
        activity.getWindow().getDecorView().post(new JumpTask(this, 9));
    }

    /**
     * Kept as one instance so removeCallbacks in onDomChange can find and cancel a pending run.
     */
    public final Runnable domChangeTask = new Runnable() {
        @Override
        public void run() {
            host.loadUrl2(activity.getString(R.string.js_function_dom_change));
        }
    };

    @JavascriptInterface
    public void onDomChange() {
        // Debounces: each call cancels the pending run and reschedules it 10 ms later, so a burst
        // of calls spaced under 10 ms apart leads to a single script run after the last one.
        activity.getWindow().getDecorView().removeCallbacks(domChangeTask);
        activity.getWindow().getDecorView().postDelayed(domChangeTask, 10);
    }

    @JavascriptInterface
    public void sendPv(String category, String action) {
        // Events without a category are dropped; an empty action is passed through.
        if (TextUtils.isEmpty(category)) return;
        ViewUtils.logEvent(activity, category, action);
    }

    @JavascriptInterface
    public void sendUv(String category, String action) {
        if (TextUtils.isEmpty(category)) return;
        if (activity != null) {
            // The third argument joins category and action with a looked-up separator.
            AdHelper.trackEvent(activity, category, action, category + Strings.lookup("", "") + action);
        }
    }

    @JavascriptInterface
    public void setSoftInputMode(boolean state, int modeType) {
        // Passes both arguments to KeyboardModeRunnable, which runs on the main thread.
        runOnUiThread(new KeyboardModeRunnable(this, state, modeType));
    }

    @JavascriptInterface
    public void webReload() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.onBackPressed2();
            }
        });

    }

    public final void runOnUiThread(Runnable runnable) {
        // Always posts to the decor view's queue, even when called on the main thread, so the
        // runnable runs later rather than inline; it is wrapped in PostRunnable mode 8 with this
        // bridge.
        activity.getWindow().getDecorView().post(new PostRunnable(this, runnable, 8));
    }

    @JavascriptInterface
    public void onQueryWaUserId(String userId) {
        LogHelper.logToFile(Strings.lookup("", "") + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        WaUserBean bean = (WaUserBean) PreferenceStore.getInstance().getObject(activity, Strings.lookup("", ""));
        if (bean != null && userId.equals(bean.userId)) {
            if (bean.isAnalytics) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            long loginTime = bean.loginTime;
            long diffTime = currentTime - loginTime;
            // Same whole-day truncation as in showLoginPage: 9 days 23 hours is still 9 and logs
            // nothing.
            int day = (int) (diffTime / (1000 * 60 * 60 * 24));
            if (day >= 10) {
                ViewUtils.logEvent(activity, Strings.lookup("", ""), Strings.lookup("", ""));
                bean.isAnalytics = true;
                PreferenceStore.getInstance().putObject(activity, Strings.lookup("", ""), bean);
            }
        } else {
            bean = new WaUserBean();
            bean.userId = userId;
            bean.loginTime = System.currentTimeMillis();
            bean.loginClientVersion = Strings.lookup("", "");
            PreferenceStore.getInstance().putObject(activity, Strings.lookup("", ""), bean);
        }
    }

    @JavascriptInterface
    public void checkUserLoginState(boolean isLoginState) {
        LogHelper.logToFile(Strings.lookup("", "") + isLoginState);
        if (activity == null) {
            return;
        }
        LoginState state = isLoginState ? LoginState.LOGIN : LoginState.UN_LOGIN;
        // Same-state reports return early, but this method never assigns loginState, so the check
        // only suppresses calls once loginState has been changed elsewhere.
        if (state == loginState) return;
        activity.getWindow().getDecorView().post(new ErrorCallback(this, state, 24));
        // On login, also posts a script load from a string resource to the web view.
        if (isLoginState) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    host.loadUrl2(activity.getString(R.string.js_function_on_login_query_wa_user_id));
                }
            });
        }
    }

    /**
     * 登录状态有三种：默认、已登录、未登录
     */
    public LoginState loginState = LoginState.DEFAULT;

    /**
     * Looks up download records by message id, with null treated as "". It filters the id through
     * DownloadFileOperations, maps each result through FileExistenceMapper mode 0, binds the chain
     * to the activity (which must implement ActivityHolder) and passes the file and id to
     * DownloadSubscriber.
     */
    public final void saveToFile(String messageId, File file) {
        DownloadRecordStore store = (DownloadRecordStore) DownloadDbHelper.getInstance(activity).getDownloadDao();
        String key = messageId == null ? "" : messageId;
        ItemSource<String> reference = new ItemSource<>(key);
        DownloadFileOperations operations = new DownloadFileOperations(store, 0);

        ObservableHelper.bind(new FilteredSource<>(reference, operations).flatMap(new FileExistenceMapper(this, 0)), (ActivityHolder) activity)
                .safeSubscribe(new DownloadSubscriber(this, file, messageId));
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64, String mime, String fileName) {
        // A null payload skips prefix stripping and is passed on unchanged to the subscriber.
        if (base64 != null) {
            try {
                String dataPrefix = Strings.lookup("", "");

                int index = base64.indexOf(dataPrefix);

                // Removes everything up to and including the looked-up prefix; when the prefix is
                // absent the text is used as is.
                if (index != -1) {
                    base64 = base64.substring(index + dataPrefix.length());
                }
            } catch (Exception e) {
                LogHelper.logError(e);
                host.setErrorCode(R.string.whatscan_file_download_failed);
                return;
            }
        }

        String title;
        String ext = "";
        // The split is made at the last separator: the part before it is logged as the title and
        // the part from it on becomes the extension; without a separator the extension is empty.
        int index = fileName.lastIndexOf(Strings.lookup("", ""));
        if (index != -1) {
            try {
                title = fileName.substring(0, index);
                ext = fileName.substring(index);
            } catch (StringIndexOutOfBoundsException e) {
                LogHelper.logError(e);
                ext = "";
                title = fileName;
            }
        } else {
            ext = "";
            title = fileName;
        }

        LogHelper.logToFile(Strings.lookup("", "") + fileName);
        LogHelper.logToFile(Strings.lookup("", "") + title);

        LogHelper.logToFile(Strings.lookup("", "") + ext);

        // The saved name is a timestamp in the looked-up pattern plus the extension; the original
        // title is used only for logging.
        String cName = new SimpleDateFormat(Strings.lookup("", ""), Locale.getDefault()).format(Calendar.getInstance().getTime());

        cName += ext;

        DownloadRecordStore store = (DownloadRecordStore) DownloadDbHelper.getInstance(activity).getDownloadDao();
        // The database key here is the MIME type, with null treated as "", and the chain uses
        // FileExistenceMapper mode 1.
        String key = mime != null ? mime : "";

        ObservableHelper.bind(new ItemSource<>(key).pipe(new DownloadFileOperations(store, 0)).flatMap(new FileExistenceMapper(this, 1)), (ActivityHolder) activity)
                .safeSubscribe(new DownloadSubscriber(this, cName, base64, mime));
    }

    /**
     * Outcomes of check(): onPresent for a match in the settings tag list (native check only),
     * onChanged for a match in the app-version list, and onAbsent otherwise, with null when no
     * latest version could be read.
     */
    public interface VersionCallback {
        void onAbsent(String latestVersion);

        void onPresent(String latestVersion);

        void onChanged(String latestVersion);
    }
}
