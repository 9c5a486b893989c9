package app.ui.status;

import app.dialogs.StatusSaveHolder;
import app.files.SavedFileUtils;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

/**
 * The storage-permission rationale of the recent statuses: going on asks for the permission again; closing it
 * otherwise shows the screen's allow button (DismissDispatcher).
 */
public class StatusRef implements StatusSaveHolder.StatusListener {
    public final RecentStatusActivity activity;

    public StatusRef(RecentStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        SavedFileUtils.requestStoragePermission(activity, 102);
    }
}
