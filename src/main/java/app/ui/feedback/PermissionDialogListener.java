/*
 * Dismisses the feedback screen's permission dialog on confirm if it is still showing; cancel does
 * nothing.
 */
package app.ui.feedback;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;

public class PermissionDialogListener implements PermissionRequireDialog.Callback {
    public final FeedBackActivity activity;

    public PermissionDialogListener(FeedBackActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onConfirm(String name) {
        if (activity.permissionDialog.isShowing()) {
            activity.permissionDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
    }
}
