/*
 * Runnable that closes a loading dialog when run, and does nothing if the dialog is not currently
 * showing.
 */
package app.dialog2;

public class DismissDialogRunnable implements Runnable {

    public final LoadingDialog dialog;

    public DismissDialogRunnable(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
