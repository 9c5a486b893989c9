package app.qrscan.ui;

import java.io.File;

import analytics.ViewUtils;
import common.Strings;
import results.ResultHolder;
import runnables.PostRunnable;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.LogHelper;

public class DownloadSubscriber extends android.support.v4.media.b_2 {
    public final WebBridge bridge;
    public final File file;
    public final String messageId;

    public DownloadSubscriber(WebBridge bridge, File file, String messageId) {
        super();
        this.bridge = bridge;
        this.file = file;
        this.messageId = messageId;
    }

    @Override
    public void onError(Throwable e) {
        LogHelper.logError(e);
        WebBridge.onDownloadFailed(bridge);
        ViewUtils.logEvent(bridge.activity, Strings.lookup("", ""), Strings.lookup("", ""));
    }

    @Override
    public void onNext(Object o) {
        DownloadFileEntity entity = (DownloadFileEntity) ((ResultHolder) o).value;
        if (entity != null) {
            bridge.host.postTask(Strings.lookup("", ""), new PostRunnable(this, entity, 9));
        } else {
            bridge.host.postTask(Strings.lookup("", ""), new DownloadRecordMissingTask(this));
        }
    }
}
