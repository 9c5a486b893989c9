package app.savedfiles;

import app.dialogs.SavedFileDialog;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;

/**
 * What the actions sheet of a saved document acts on: the list's adapter, the row and the document.
 */
public final class FileActionListener implements SavedFileDialog.SavedFileListener {
    public final DocumentSavedFileAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final DownloadFileEntity file;

    public FileActionListener(DocumentSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder holder, DownloadFileEntity file) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
    }
}
