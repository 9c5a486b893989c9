package webui;

import app.dialogs.WebHowToUseDialog;
import app.qrscan.ui.WebActivityTask;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * kind 0: the layout settled: the navigator prepares the page again.
 * kind 1: first login: the page's script version is checked and the "how to use" dialog opens.
 */
public final class WebIdleTask implements Runnable {
    public final WhatsWebActivity activity;
    public final int kind;

    public WebIdleTask(WhatsWebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.destroyed || activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            if (activity.navigator != null) {
                activity.navigator.prepare();
            }
        } else {
            activity.loadUrl2(activity.getString(R.string.js_function_check_js_version));
            if (activity.helpFragment == null) {
                activity.helpFragment = new WebHowToUseDialog();
            }
            if (!activity.helpFragment.isAdded()) {
                new WebActivityTask(activity, 1).run();
            }
        }
    }
}
