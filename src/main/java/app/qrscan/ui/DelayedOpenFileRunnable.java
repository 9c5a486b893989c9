/*
 * Confirm-dialog action used after a new download is written. It posts again to the activity's
 * decor view, so the record is saved on the UI thread in a later pass of the loop. The record is
 * saved by calling WebBridge.saveDownloadRecord with the saved file and the subscriber's mimeType.
 */
package app.qrscan.ui;

import java.io.File;

public class DelayedOpenFileRunnable implements Runnable {
    public final DownloadSubscriber parent;
    public final File file;

    public DelayedOpenFileRunnable(DownloadSubscriber parent, File file) {
        this.parent = parent;
        this.file = file;
    }

    @Override
    public void run() {
        parent.presenter.activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                WebBridge.saveDownloadRecord(parent.presenter,
                        file, parent.mimeType);
            }
        });
    }
}
