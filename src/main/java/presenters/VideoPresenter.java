/*
 * Fills the video tab via SavedFilesPresenterImpl: its init() installs createAdapter() and
 * createLayoutManager() on the list, and its reload() keeps only rows whose fileType equals
 * FILE_TYPE_VIDEO.
 */
package presenters;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.savedfiles.SavedFilesFragment;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.VideoSavedFileAdapter;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;

/**
 * The video tab of the saved-files screen.
 */
public class VideoPresenter extends SavedFilesPresenterImpl {

    public VideoPresenter(SavedFilesFragment fragment) {
        super(fragment);
    }

    @Override
    public String getFileType() {
        return DownloadFileEntity.FILE_TYPE_VIDEO;
    }

    @Override
    public SaveFilesAdapter<?> createAdapter() {
        return new VideoSavedFileAdapter(fragment);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses the same three-column grid as the image tab. requireContext() throws when the
        // fragment is detached, so call this only while it is attached.
        return new GridLayoutManager(fragment.requireContext(), 3);
    }
}
