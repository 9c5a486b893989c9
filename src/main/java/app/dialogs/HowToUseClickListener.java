package app.dialogs;

import android.content.Intent;
import android.view.View;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

/**
 * kind 1: the arrow of the how-to dialog moves it to its next step; kind 0: the feedback link opens the feedback screen.
 */
public final class HowToUseClickListener implements View.OnClickListener {
    public final WebHowToUseDialog dialog;
    public final int kind;

    public HowToUseClickListener(WebHowToUseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            dialog.pageRunnable.run();
        } else {
            dialog.startActivity(new Intent(dialog.context, FeedBackActivity.class));
        }
    }
}
