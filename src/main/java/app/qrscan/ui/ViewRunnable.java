package app.qrscan.ui;

import android.view.View;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebUiState;

/**
 * kind 0: the loading wait is over: the recovery flag is cleared and the page or the error view is shown.
 * kind 1: the keyboard was shown or hidden: the banner row makes room for it.
 */
public final class ViewRunnable implements Runnable {
    public final WhatsWebActivity activity;
    public final boolean flag;
    public final int kind;

    public ViewRunnable(WhatsWebActivity activity, boolean flag, int kind) {
        this.activity = activity;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (flag) {
                activity.setTorchOn(false);
            }
            activity.adScheduled = false;
            activity.progressHandler.removeMessages(103);
            activity.updateUiState(activity.showBanner ? WhatsWebUiState.Error : WhatsWebUiState.Success);
        } else {
            activity.binding.bannerView.setVisibility(flag || !activity.bannerAllowed ? View.GONE : View.VISIBLE);
        }
    }
}
