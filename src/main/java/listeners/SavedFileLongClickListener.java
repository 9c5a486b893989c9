package listeners;

import android.view.View;

import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;

/**
 * Long press on a saved document: the list enters select mode with this document selected.
 */
public final class SavedFileLongClickListener implements View.OnLongClickListener {
    public final SaveFilesAdapter<?> adapter;
    public final DownloadFileEntity file;
    public final int kind;

    public SavedFileLongClickListener(SaveFilesAdapter<?> adapter, DownloadFileEntity file, int kind) {
        this.adapter = adapter;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View v) {
        return adapter.enterEditMode(file);
    }
}
