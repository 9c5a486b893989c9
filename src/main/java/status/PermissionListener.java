package status;

import app.files.SavedFileUtils;
import dialogs.PermissionDialog;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

/** The folder-access explainer: "allow" opens the folder request, "cancel" shows the screen's allow button. */
public class PermissionListener implements PermissionDialog.Listener {
    public final RecentStatusActivity activity;

    public PermissionListener(RecentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllow() {
        activity.available = false;
        SavedFileUtils.requestStoragePermission(activity, 102);
    }

    @Override
    public void onCancel() {
        RecentStatusActivity.showPermissionLayout(activity, false);
    }
}
