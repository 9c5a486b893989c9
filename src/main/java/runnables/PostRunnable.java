package runnables;

import android.app.Activity;
import android.view.View;

import java.io.File;

import app.qrscan.ui.DownloadSubscriber;
import app.qrscan.ui.WebBridge;
import binding.DetailScreenBinding;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;

/**
 * kind 8: runs a task of the bridge on the screen while the screen is alive.
 * kind 9: the download is recorded already: the saved file is offered to open.
 * kind 7: the subscribe screen's body is laid out anew (its bottom row moved in): it is shown from its top.
 */
public final class PostRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public PostRunnable(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            if (!((Activity) argument).isFinishing()) {
                ((DetailScreenBinding) target).scrollBody.fullScroll(View.FOCUS_UP);
            }
        } else if (kind == 8) {
            WebBridge bridge = (WebBridge) target;
            if (!bridge.activity.isFinishing() && !bridge.activity.isDestroyed()) {
                ((Runnable) argument).run();
            }
        } else {
            WebBridge bridge = ((DownloadSubscriber) target).bridge;
            WebBridge.promptOpenFile(bridge, new File(((DownloadFileEntity) argument).filePath));
        }
    }
}
