/*
 * Receives the success flag of a file save made for a WebBridge and decides what follows. A
 * failure or error goes to WebBridge.onDownloadFailed. A success broadcasts an event, may show a
 * rate prompt on the second success and may reload the page. Otherwise it either shows a success
 * message or runs a follow-up task once the bridge's dialog is gone.
 */
package app.qrscan.ui;

import android.app.Dialog;

import java.io.File;

import common.Strings;
import f6.ErrorCallback;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.util.RatePrompt;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class FileDownloadObserver extends observers.DefaultObserver {
    public final File file;
    public final WebBridge owner;

    public FileDownloadObserver(WebBridge owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override // observers.DefaultObserver
    public void onNext(Object bool) {
        // Expects a non-null Boolean; the unboxing throws on null.
        if (!(Boolean) bool) {
            WebBridge.onDownloadFailed(this.owner);
        } else {
            Event.getInstance().sendBroadcast(this.owner.activity, Strings.text("", ""));
            File file = this.file;
            WebBridge bridge = this.owner;
            boolean local = false;
            // The counter is static, so it counts successes across all observers; when it reaches
            // 2 and the prompt is shown, everything below is skipped, including the closing log
            // event.
            int i = RatePrompt.retryCount + 1;
            RatePrompt.retryCount = i;
            if ((i == 2) && RatePrompt.showRatePrompt(bridge.activity, 0)) {
                return;
            }
            // The preference defaults to true when unset, in which case the page is reloaded and
            // nothing below runs.
            if (PreferenceStore.getInstance().getBoolean2(this.owner.activity, Strings.text("", ""), true)) {
                this.owner.host.reload();
                return;
            }
            // A type matching any of the bridge's mimeTypes gets only the success message; any
            // other type, or none, runs the follow-up task.
            String type = this.owner.activity.getContentResolver().getType(FileUtils.getProviderUri(this.owner.activity, file));
            if (type != null) {
                for (String localMimeType : this.owner.mimeTypes) {
                    if (type.equals(localMimeType)) {
                        local = true;
                        break;
                    }
                }
            }
            if (!local) {
                ErrorCallback downloadTask = new ErrorCallback(this, file, 26);
                Dialog dialog = bridge.dialog;
                // While the dialog is showing, the task waits for its dismiss listener, so it
                // never runs with the dialog still up.
                if (dialog == null || !dialog.isShowing()) {
                    downloadTask.run();
                } else {
                    bridge.dialog.setOnDismissListener(d -> downloadTask.run());
                    bridge.dialog.dismiss();
                }
            } else {
                bridge.host.showMessageRes(R.string.whatscan_download_success, true);
            }
            ViewUtils.logEvent(this.owner.activity, Strings.text("", ""), Strings.text("", ""));
        }
    }

    @Override // observers.DefaultObserver
    public void onError(Throwable th) {
        LogHelper.logError(th);
        WebBridge.onDownloadFailed(this.owner);
    }
}
