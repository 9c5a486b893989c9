package task;

import adapter.OnFeedbackListener;
import app.dialogs.WebHowToUseDialog;

/**
 * kind 27: a swipe up on a page of the how-to dialog (or a tap on its arrow) moves the dialog to its next step.
 */
public final class ErrorCallback implements Runnable {
    public final WebHowToUseDialog dialog;
    public final OnFeedbackListener adapter;
    public final int kind;

    public ErrorCallback(WebHowToUseDialog dialog, OnFeedbackListener adapter, int kind) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.hasNextStep();
    }
}
