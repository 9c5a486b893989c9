/*
 * Deletes one item from a saved-files list after the user confirms. The untyped adapter and entity
 * are cast according to kind: any kind other than 2 expects a SaveFilesAdapter with a
 * DownloadFileEntity, and kind 2 expects a SavedStatusAdapter with a MediaFile. The caller must
 * pair them that way or the casts throw.
 */
package listeners;

import android.content.DialogInterface;

import java.util.Collections;

import app.files.SavedFileUtils;
import app.media.model.MediaFile;
import status.QrTipsFragment;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Confirm button of the "delete permanently" dialog of a cell: deletes the file.
 * kind 1: a file saved from the web client. kind 2: a saved status (its cell goes, or a toast says it failed).
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Object adapter;
    public final BaseAdapter.BaseBindingViewHolder<?> holder;
    public final Object entity;
    public final int kind;

    public DeleteConfirmListener(Object adapter, BaseAdapter.BaseBindingViewHolder<?> holder, Object entity, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any value except 2, not only 1, takes the saved-file path, and the adapter's deleteFile
        // does the work.
        if (kind != 2) {
            ((SaveFilesAdapter<?>) adapter).deleteFile(holder, (DownloadFileEntity) entity);
            return;
        }
        SavedStatusAdapter statusAdapter = (SavedStatusAdapter) adapter;
        MediaFile file = (MediaFile) entity;
        // The cell is removed, the item dropped from the selection and the host fragment told only
        // when deletion succeeds; on failure the list is left as it was and a toast is shown.
        if (SavedFileUtils.deleteFiles(Collections.singletonList(file))) {
            // The position is read from the holder at click time, so it reflects cells removed
            // since this row was bound.
            statusAdapter.remove(holder.getAbsoluteAdapterPosition());
            statusAdapter.removeSelectedItem(file);
            ((QrTipsFragment) statusAdapter.callback).onDeleteFinished();
        } else {
            ToastUtils.showToastMessage(statusAdapter.mContext, statusAdapter.mContext.getString(R.string.delete_error), false);
        }
    }
}
