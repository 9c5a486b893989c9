/*
 * Runs one of two UI actions on the web activity, chosen by kind: 0 hides the loading view, and
 * any other value shows the help fragment under the activity's fragment tag.
 */
package app.qrscan.ui;

import android.view.View;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

public final class WebActivityTask implements Runnable {
    public final int kind;
    public final WhatsWebActivity activity;

    public WebActivityTask(WhatsWebActivity WhatsWebActivity, int i) {
        this.kind = i;
        this.activity = WhatsWebActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                String str = WhatsWebActivity.EXTRA_FROM_MAIN;
                this.activity.binding.loadingView.setVisibility(View.GONE);
                return;
            default:
                // Any non-zero kind needs helpFragment to be set, since show is called on it
                // directly.
                WhatsWebActivity WhatsWebActivity = this.activity;
                WhatsWebActivity.helpFragment.show(WhatsWebActivity.getSupportFragmentManager(), WhatsWebActivity.fragmentTag);
                return;
        }
    }
}
