/*
 * Forwards a click on a document row to the adapter's toggleSelect with the row's binding and
 * file, which is the same call SavedFileEditClickListener makes.
 */
package listeners;

import android.view.View;

import databinding.ItemSavedFilesDocumentBinding;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;

/**
 * Click on a document row outside select mode: the adapter opens the document.
 */
public final class SavedFileItemClickListener implements View.OnClickListener {
    public final DocumentSavedFileAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final ItemSavedFilesDocumentBinding binding;
    public final DownloadFileEntity file;

    /**
     * All four values are final and captured at bind time, so rebinding a row to another file
     * requires a new listener.
     */
    public SavedFileItemClickListener(DocumentSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder holder,
                                      ItemSavedFilesDocumentBinding binding, DownloadFileEntity file) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // No select-mode check is made here; any branching on the mode is left to toggleSelect.
        adapter.toggleSelect(binding, file);
    }
}
