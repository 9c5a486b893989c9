/*
 * Fills the document tab through SavedFilesPresenterImpl, whose init() installs this adapter and
 * layout manager and whose reload() keeps only rows whose fileType equals getFileType().
 */
package presenters;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.savedfiles.SavedFilesFragment;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.DocumentSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;

/**
 * The document tab of the saved-files screen.
 */
public class DocumentPresenter extends SavedFilesPresenterImpl {

    public DocumentPresenter(SavedFilesFragment fragment) {
        super(fragment);
    }

    @Override
    public String getFileType() {
        // reload() compares this with each row's fileType by equals, so only rows of exactly this
        // type appear, and a row with a null fileType is never shown.
        return DownloadFileEntity.FILE_TYPE_DOCUMENT;
    }

    @Override
    public SaveFilesAdapter<?> createAdapter() {
        return new DocumentSavedFileAdapter(fragment);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(fragment.requireContext());
    }
}
