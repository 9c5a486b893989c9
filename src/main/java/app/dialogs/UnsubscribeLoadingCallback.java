/*
 * Connects the loading dialog's buttons to UnsubscribeUserDialog. Retry runs showAd again, and
 * cancel sets adDismissed so that a load finishing later is not shown.
 */
package app.dialogs;

public class UnsubscribeLoadingCallback implements AdLoadingDialog.AdLoadingListener {
    public final UnsubscribeUserDialog dialog;

    public UnsubscribeLoadingCallback(UnsubscribeUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRetry() {
        UnsubscribeUserDialog.showAd(dialog);
    }

    @Override
    public void onCancel() {
        dialog.adDismissed = true;
    }
}
