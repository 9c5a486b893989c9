/*
 * Runnable that, when run, asks through WebBridge.promptOpenFile whether to open the saved file,
 * showing the prompt on the observer's owner.
 */
package f6;

import java.io.File;

import app.qrscan.ui.FileDownloadObserver;
import app.qrscan.ui.WebBridge;

/**
 * After a download was recorded: offers to open the saved file.
 */
public final class ErrorCallback implements Runnable {
    public final FileDownloadObserver observer;
    public final File file;
    public final int kind;

    public ErrorCallback(FileDownloadObserver observer, File file, int kind) {
        this.observer = observer;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        WebBridge.promptOpenFile(observer.owner, file);
    }
}
