package listeners;

import android.view.View;

import app.media.model.MediaFile;
import status.QrTipsFragment;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;

/**
 * Long press on a cell: the list enters select mode with this item selected.
 * kind 0: a file saved from the web client. kind 1: a saved status.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Object adapter;
    public final Object entity;
    public final int kind;

    public ItemLongClickListener(Object adapter, Object entity, int kind) {
        this.adapter = adapter;
        this.entity = entity;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        if (kind == 1) {
            SavedStatusAdapter statusAdapter = (SavedStatusAdapter) adapter;
            if (statusAdapter.selectMode) return false;
            MediaFile file = (MediaFile) entity;
            file.hidden = true;
            ((QrTipsFragment) statusAdapter.callback).setSelectMode(true);
            statusAdapter.addSelectedItem(file);
            return true;
        }
        return ((SaveFilesAdapter<?>) adapter).enterEditMode((DownloadFileEntity) entity);
    }
}
