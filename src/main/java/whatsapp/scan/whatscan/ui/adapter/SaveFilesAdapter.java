/*
 * Base class for adapters over saved DownloadFileEntity rows. It holds the shared editMode flag
 * and the selectedFiles list, and deletes files one at a time. Every selection change calls
 * updateToolbar on the callback cast to SavedFilesFragment, and deletion also casts it to
 * ActivityHolder, so the callback must be both. enterEditMode marks one item and selects it, then
 * asks the callback to switch edit mode on when it is a ToggleCallback.
 */
package whatsapp.scan.whatscan.ui.adapter;

import observers.DefaultObserver;

import androidx.viewbinding.ViewBinding;

import app.callback2.ScanPreview;
import app.callback2.ToggleCallback;

import helpers.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import host.ActivityHolder;

import rx.ObservableHelper;

import app.savedfiles.SavedFilesFragment;

import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.util.DownloadFileUtils;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class SaveFilesAdapter <P extends ViewBinding> extends BaseAdapter<DownloadFileEntity, P> implements ToggleCallback {

    public boolean editMode = false;
    public ScanPreview callback;
    public List<DownloadFileEntity> selectedFiles = new ArrayList<>();

    public SaveFilesAdapter(ScanPreview callback) {
        this.callback = callback;
    }

    /**
     * Same contract as RecentStatusAdapter.onToggled: an unchanged mode does nothing, and leaving
     * edit mode clears every isSelect flag and the selection before all rows are rebound.
     */
    @Override
    public void onToggled(boolean editMode) {
        if (editMode == this.editMode) return;
        this.editMode = editMode;
        List<DownloadFileEntity> items = getData();
        if (ViewUtils.isNotEmpty(items) && !editMode){
            for (DownloadFileEntity item : items) {
                item.isSelect = false;
            }
            selectedFiles.clear();
        }
        notifyDataSetChanged();
    }

    public void addSelected(DownloadFileEntity item){
        if (selectedFiles.contains(item)) return;
        selectedFiles.add(item);
        ((SavedFilesFragment)callback).updateToolbar();
    }

    /**
     * Returns false only when edit mode is already on; it returns true even when the callback is
     * not a ToggleCallback and nothing was changed.
     */
    public boolean enterEditMode(DownloadFileEntity item){
        if (editMode) return false;
        if (callback instanceof ToggleCallback){
            item.isSelect = true;
            addSelected(item);
            ((ToggleCallback)callback).onToggled(true);
        }
        return true;
    }

    // 删除文件
    public void deleteFile(BaseBindingViewHolder<?> holder, DownloadFileEntity item) {
        ArrayList<DownloadFileEntity> temp = new ArrayList<>();
        temp.add(item);
        ObservableHelper.bindLifecycle(DownloadFileUtils.deleteFiles(mContext,temp), (ActivityHolder)callback)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object result) {
                        if ((Boolean) result){
                            SaveFilesAdapter.this.remove(holder.getAbsoluteAdapterPosition());
                            SaveFilesAdapter.this.removeSelected(item);
                            ((SavedFilesFragment)SaveFilesAdapter.this.callback).onDeleteFinished();
                        } else {
                            ToastUtils.showToastMessage(SaveFilesAdapter.this.mContext, SaveFilesAdapter.this.mContext.getString(R.string.delete_error), false);
                        }
                    }
                });
    }

    /**
     * A null item is ignored. An item not in the list leaves it unchanged, but the toolbar is
     * still refreshed.
     */
    public void removeSelected(DownloadFileEntity item){
        if (item == null) return;
        selectedFiles.remove(item);
        ((SavedFilesFragment)callback).updateToolbar();
    }
}
