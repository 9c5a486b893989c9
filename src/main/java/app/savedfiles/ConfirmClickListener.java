/*
 * Handles a dialog's confirm click, choosing an action by type. Type 0 deletes a list of saved
 * files for SavedFilesActivity, type 1 runs the status deletion flow for SavedStatusActivity, and
 * type 3 renames a file to the dialog's input text. Any other value deletes one file through the
 * adapter. The three Object fields are cast differently for each type, so their meaning depends on
 * type, and a mismatch fails with ClassCastException on click.
 */
package app.savedfiles;

import android.content.DialogInterface;

import observables.FilteredSource;
import observables.ItemSource;

import java.util.List;
import java.util.Objects;

import rx.ObservableHelper;

import app.dialogs.InputDialog;
import observers.DefaultObserver;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.util.DownloadFileUtils;

import functions.AcceptAllPredicate;

import status.QrTipsFragment;
import status.StatusDeleteObserver;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    /**
     * The four-argument form accepts any type value; onClick handles 0, 1 and 3 specially and
     * sends every other value to the single-file delete.
     */
    public ConfirmClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    /**
     * Fixes type 3, the rename action, so file must be a DownloadFileEntity and holder a
     * BaseBindingViewHolder.
     */
    public ConfirmClickListener(Object adapter, Object file, Object holder) {
        this(adapter, file, holder, 3);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.type;
        if (action == 0) {
            SavedFilesActivity savedFilesActivity = (SavedFilesActivity) this.receiver;
            List list = (List) this.argument;
            SavedFilesFragment savedFilesFragment = (SavedFilesFragment) this.extra;
            int counter = SavedFilesActivity.counter;
            Objects.requireNonNull(savedFilesActivity);
            // DeleteResultObserver receives the boolean delete result and updates the fragment's
            // adapter only on success.
            ObservableHelper.prepare(DownloadFileUtils.deleteFiles(savedFilesActivity, list), savedFilesActivity).subscribe(new DeleteResultObserver(savedFilesActivity, list, savedFilesFragment));
        } else if (action == 3) {
            DocumentSavedFileAdapter adapter = (DocumentSavedFileAdapter) this.receiver;
            BaseAdapter.BaseBindingViewHolder holder = (BaseAdapter.BaseBindingViewHolder) this.extra;
            // Type 3 requires the clicked dialog to be an InputDialog, since the new name is read
            // from it.
            String name = ((InputDialog) dialogInterface).getInputText();
            ObservableHelper.bindLifecycle(DownloadFileUtils.renameFile(adapter.mContext, (DownloadFileEntity) this.argument, name), adapter.callback).subscribe(new DefaultObserver() {
                @Override
                public void onNext(Object renamed) {
                    // Only a true result redraws the row, found through the holder's current
                    // absolute adapter position.
                    if ((Boolean) renamed) {
                        adapter.notifyItemChanged(holder.getAbsoluteAdapterPosition());
                    }
                }
            });
        } else if (action != 1) {
            ((DocumentSavedFileAdapter) this.receiver).deleteFile((BaseAdapter.BaseBindingViewHolder) this.argument, (DownloadFileEntity) this.extra);
        } else {
            // Type 1 passes the list through an accept-all filtered source, so every item reaches
            // StatusDeleteObserver.
            SavedStatusActivity savedStatusActivity = (SavedStatusActivity) this.receiver;
            List list2 = (List) this.argument;
            QrTipsFragment qrTipsFragment = (QrTipsFragment) this.extra;
            int counter = SavedStatusActivity.counter;
            Objects.requireNonNull(savedStatusActivity);
            Objects.requireNonNull(list2, "The item is null");
            ObservableHelper.prepare(new FilteredSource(new ItemSource(list2), AcceptAllPredicate.INSTANCE), savedStatusActivity).subscribe(new StatusDeleteObserver(savedStatusActivity, list2, qrTipsFragment));
        }
    }
}
