/*
 * Opens the actions sheet for one saved document. Each tap builds a SavedFileDialog on the clicked
 * view's context and gives it the file and a new FileActionListener made from the adapter, holder
 * and file.
 */
package listeners;

import android.view.View;

import app.dialogs.SavedFileDialog;
import app.savedfiles.FileActionListener;
import databinding.ItemSavedFilesDocumentBinding;
import whatsapp.scan.whatscan.base.BaseAdapter;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;

/**
 * The "more" button of a document row: opens the document's actions sheet.
 */
public final class SavedFileMoreClickListener implements View.OnClickListener {
    public final DocumentSavedFileAdapter adapter;
    public final BaseAdapter.BaseBindingViewHolder holder;
    public final ItemSavedFilesDocumentBinding binding;
    public final DownloadFileEntity file;

    public SavedFileMoreClickListener(DocumentSavedFileAdapter adapter, BaseAdapter.BaseBindingViewHolder holder,
                                      ItemSavedFilesDocumentBinding binding, DownloadFileEntity file) {
        this.adapter = adapter;
        this.holder = holder;
        this.binding = binding;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog and a fresh action listener are created on every tap. The view's context
        // is used, so the dialog is tied to the screen that shows the row.
        new SavedFileDialog(v.getContext(), file, new FileActionListener(adapter, holder, file)).show();
    }
}
