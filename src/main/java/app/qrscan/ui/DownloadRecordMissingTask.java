package app.qrscan.ui;

/**
 * The saved file has no row yet: it is recorded in the downloads table.
 */
public final class DownloadRecordMissingTask implements Runnable {
    public final DownloadSubscriber subscriber;

    public DownloadRecordMissingTask(DownloadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        WebBridge.saveDownloadRecord(subscriber.bridge, subscriber.file, subscriber.messageId);
    }
}
