/*
 * Fills the image tab through SavedFilesPresenterImpl, whose init() installs this adapter and
 * layout manager and whose reload() keeps only rows whose fileType equals getFileType().
 */
package presenters;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.savedfiles.SavedFilesFragment;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.ImageSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;

/**
 * The image tab of the saved-files screen.
 */
public class ImagePresenter extends SavedFilesPresenterImpl {

    public ImagePresenter(SavedFilesFragment fragment) {
        super(fragment);
    }

    @Override
    public String getFileType() {
        return DownloadFileEntity.FILE_TYPE_IMG;
    }

    @Override
    public SaveFilesAdapter<?> createAdapter() {
        return new ImageSavedFileAdapter(fragment);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Lays the images out three to a row. requireContext() throws when the fragment is not
        // attached, so init() must run after attachment.
        return new GridLayoutManager(fragment.requireContext(), 3);
    }
}
