/*
 * Handles the result of deleting saved statuses. On true it removes the deleted files from the
 * tab's adapter, clears the selection and lets the tab leave select mode; on false it only shows
 * an error toast.
 */
package status;

import java.util.List;

import app.media.model.MediaFile;
import observers.DefaultObserver;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The result of deleting the selected saved statuses: their cells go, or a toast says it failed. */
public class StatusDeleteObserver extends DefaultObserver {
    public final SavedStatusActivity activity;
    public final List files;
    public final QrTipsFragment fragment;

    public StatusDeleteObserver(SavedStatusActivity activity, List files, QrTipsFragment fragment) {
        this.activity = activity;
        this.files = files;
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object obj) {
        if ((Boolean) obj) {
            for (Object file : files) {
                // Removal goes by equals on the adapter's own list, so files must hold the same,
                // or equal, MediaFile objects that the adapter shows.
                fragment.adapter.getData().remove((MediaFile) file);
            }
            // The selection is cleared before onDeleteFinished, so the toolbar it refreshes shows
            // a count of zero.
            fragment.adapter.selectedItems.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.onDeleteFinished();
            return;
        }
        ToastUtils.showToastMessage(activity, activity.getString(R.string.delete_error), false);
    }
}
