/*
 * Forwards a click on a document row to the adapter's toggleSelect with that row's binding and
 * file, leaving all selection logic to the adapter.
 */
package listeners;

import android.view.View;

import databinding.ItemSavedFilesDocumentBinding;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;

/**
 * Click on a document row or on its select button in select mode: toggles the document's selection.
 */
public final class SavedFileEditClickListener implements View.OnClickListener {
    public final DocumentSavedFileAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final ItemSavedFilesDocumentBinding binding;
    public final DownloadFileEntity file;
    public final int kind;

    /**
     * Every value is final and captured when the row is bound, so a row rebound to another file
     * needs a new listener.
     */
    public SavedFileEditClickListener(DocumentSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder holder,
                                      ItemSavedFilesDocumentBinding binding, DownloadFileEntity file, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The file passed is the one captured at bind time, not one looked up from the holder's
        // current position.
        adapter.toggleSelect(binding, file);
    }
}
