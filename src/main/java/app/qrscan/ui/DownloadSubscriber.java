package app.qrscan.ui;

import android.util.Base64;

import java.io.File;

import actions.DispatchRunnable;
import app.chat.export.DownloadResult;
import strings.Strings;
import tools.ViewUtils;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.LogHelper;

public class DownloadSubscriber extends android.support.v4.media.b_2 {
        public final WebBridge presenter;
        public final String fileName;
        public final String content;
        public final String mimeType;

        public DownloadSubscriber(WebBridge presenter, String fileName, String content, String mimeType) {
            this.presenter = presenter;
            this.fileName = fileName;
            this.content = content;
            this.mimeType = mimeType;
        }

        @Override
        public void onError(Throwable e) {
            LogHelper.logError(e);
            WebBridge.showDownloadFailed(presenter);
            ViewUtils.report(presenter.activity, Strings.decrypt("", ""), Strings.decrypt("", ""));
        }

        @Override
        public void onNext(Object obj) {
            DownloadFileEntity bean = (DownloadFileEntity) ((DownloadResult) obj).entity;

            if (bean != null) {
                //数据库已存在下载记录,弹窗询问用户
                presenter.host.showConfirmDialog(Strings.decrypt("", ""), new DispatchRunnable(this, bean, 25));
            } else {
                //写入Download文件夹
                File file = null;
                try {
                    if (DefaultFileSaver.instance == null) {
                        DefaultFileSaver.instance = new DefaultFileSaver();
                    }
                    DefaultFileSaver fileSaver = DefaultFileSaver.instance;
                    file = fileSaver.delegate.saveFile(presenter.activity, fileName, Base64.decode(content, 0));
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
                if (file != null) {
                    //弹出询问Dialog
                    presenter.host.showConfirmDialog(Strings.decrypt("", ""),
                            new DelayedOpenFileRunnable(this, file));
                } else {
                    WebBridge.showDownloadFailed(presenter);
                }
            }
        }
    }
