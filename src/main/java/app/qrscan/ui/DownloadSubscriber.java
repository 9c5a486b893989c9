/*
 * Observer for a download-record lookup, built in one of two modes. Content mode takes a file
 * name, Base64 content and a mime type, and saves the new download itself. File mode has a
 * non-null bridge and takes an existing File and a message id; it only asks the user and then
 * hands the file on. In both modes onNext receives a DownloadResult whose value is an existing
 * DownloadFileEntity or null, and opens the matching confirm dialog. onError logs the error and
 * tells WebBridge the download failed.
 */
package app.qrscan.ui;

import android.util.Base64;

import java.io.File;

import actions.DispatchRunnable;
import app.chat.export.DownloadResult;
import common.Strings;
import runnables.PostRunnable;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.LogHelper;

public class DownloadSubscriber extends observers.DefaultObserver {
        public final WebBridge presenter;
        public final String fileName;
        public final String content;
        public final String mimeType;
        public final WebBridge bridge;
        public final File file;

        /**
         * In content mode bridge and file stay null. onError and onNext test bridge for null to
         * choose the content-mode path.
         */
        public DownloadSubscriber(WebBridge presenter, String fileName, String content, String mimeType) {
            this.presenter = presenter;
            this.fileName = fileName;
            this.content = content;
            this.mimeType = mimeType;
            this.bridge = null;
            this.file = null;
        }

        public DownloadSubscriber(WebBridge bridge, File file, String messageId) {
            super();
            this.bridge = bridge;
            this.file = file;
            this.presenter = bridge;
            this.fileName = null;
            this.content = null;
            // the message id, as OpenFileRunnable hands it on
            this.mimeType = messageId;
        }

        /**
         * Both paths log the error and call WebBridge.onDownloadFailed; only the reporting call
         * that follows differs.
         */
        @Override
        public void onError(Throwable e) {
            if (bridge != null) {
                LogHelper.logError(e);
                WebBridge.onDownloadFailed(bridge);
                ViewUtils.logEvent(bridge.activity, Strings.lookup("", ""), Strings.lookup("", ""));
                return;
            }
            LogHelper.logError(e);
            WebBridge.onDownloadFailed(presenter);
            ViewUtils.report(presenter.activity, Strings.decrypt("", ""), Strings.decrypt("", ""));
        }

        @Override
        public void onNext(Object obj) {
            // File mode: an existing record leads to a dialog carrying a PostRunnable built with
            // that entity. With no record, the dialog carries an OpenFileRunnable, which saves a
            // record for file.
            if (bridge != null) {
                DownloadFileEntity entity = (DownloadFileEntity) ((DownloadResult) obj).value;
                if (entity != null) {
                    bridge.host.showConfirmDialog(Strings.lookup("", ""), new PostRunnable(this, entity, 9));
                } else {
                    bridge.host.showConfirmDialog(Strings.lookup("", ""), new OpenFileRunnable(this));
                }
                return;
            }
            DownloadFileEntity bean = (DownloadFileEntity) ((DownloadResult) obj).value;

            if (bean != null) {
                //数据库已存在下载记录,弹窗询问用户
                presenter.host.showConfirmDialog(Strings.decrypt("", ""), new DispatchRunnable(this, bean, 25));
            } else {
                //写入Download文件夹
                File file = null;
                // The shared saver is created on first use and reused afterwards. The content is
                // decoded with Base64 flag 0 (DEFAULT). A bad Base64 string or a failed write is
                // logged and leaves file null.
                try {
                    if (DefaultFileSaver.instance == null) {
                        DefaultFileSaver.instance = new DefaultFileSaver();
                    }
                    DefaultFileSaver fileSaver = DefaultFileSaver.instance;
                    file = fileSaver.delegate.saveFile(presenter.activity, fileName, Base64.decode(content, 0));
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
                // A null file means the save threw or the saver returned null, so the failure
                // callback runs instead of the dialog.
                if (file != null) {
                    //弹出询问Dialog
                    presenter.host.showConfirmDialog(Strings.decrypt("", ""),
                            new DelayedOpenFileRunnable(this, file));
                } else {
                    WebBridge.onDownloadFailed(presenter);
                }
            }
        }
    }
