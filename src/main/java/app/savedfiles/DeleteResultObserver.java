/*
 * Handles the boolean result of a delete. On true it empties the given list, removes each entry
 * from the fragment's adapter data, redraws the whole list and calls onDeleteFinished. On false it
 * shows the delete-error toast and leaves both lists unchanged.
 */
package app.savedfiles;

import java.util.Iterator;
import java.util.List;

import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DeleteResultObserver extends observers.DefaultObserver {
    public final SavedFilesActivity activity;
    public final SavedFilesFragment fragment;
    public final List files;

    public DeleteResultObserver(SavedFilesActivity savedFilesActivity, List list, SavedFilesFragment savedFilesFragment) {
        this.activity = savedFilesActivity;
        this.files = list;
        this.fragment = savedFilesFragment;
    }

    @Override
    public void onNext(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            Iterator it = this.files.iterator();
            while (it.hasNext()) {
                DownloadFileEntity downloadFileEntity = (DownloadFileEntity) it.next();
                // Removing through the iterator empties the caller's list while walking it,
                // avoiding a ConcurrentModificationException.
                it.remove();
                this.fragment.adapter.getData().remove(downloadFileEntity);
            }
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.onDeleteFinished();
            return;
        }
        ToastUtils.showToastFromResource(this.activity, R.string.delete_error);
    }
}
