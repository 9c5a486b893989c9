package actions;

import java.io.File;

import app.qrscan.ui.DownloadSubscriber;
import app.qrscan.ui.WebBridge;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

/**
 * kind 25: the page's file is recorded already: the saved file is offered to open.
 */
public final class DispatchRunnable implements Runnable {
    public final DownloadSubscriber subscriber;
    public final DownloadFileEntity entity;
    public final int kind;

    public DispatchRunnable(DownloadSubscriber subscriber, DownloadFileEntity entity, int kind) {
        this.subscriber = subscriber;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public void run() {
        WebBridge.promptOpenFile(subscriber.presenter, new File(entity.filePath));
    }
}
