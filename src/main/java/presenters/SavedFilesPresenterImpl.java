package presenters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.downloads.DownloadRecordStore;
import app.messages.DownloadDbHelper;
import app.savedfiles.SavedFilesFragment;
import observers.DefaultObserver;
import reactive.BaseObservable;
import rx.ObservableHelper;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;

/**
 * One tab of the saved-files screen: the rows of the downloads table of one file type, newest first, in the
 * fragment's list. The list is reloaded from the table; a refresh redraws it (select mode on or off).
 */
public abstract class SavedFilesPresenterImpl implements SavedFilesPresenter {
    public final SavedFilesFragment fragment;
    public boolean selectMode;

    public SavedFilesPresenterImpl(SavedFilesFragment fragment) {
        this.fragment = fragment;
    }

    /** The file type of this tab (DownloadFileEntity.FILE_TYPE_*). */
    public abstract String getFileType();

    public abstract SaveFilesAdapter<?> createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public void init() {
        fragment.adapter = createAdapter();
        RecyclerView recyclerView = fragment.binding.recyclerList;
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(fragment.adapter);
    }

    /** Reads the rows of this tab's type again. */
    public void reload() {
        final String fileType = getFileType();
        BaseObservable<List<DownloadFileEntity>> rows = BaseObservable.just(fragment.requireContext().getApplicationContext()).map(context -> {
            DownloadRecordStore store = (DownloadRecordStore) DownloadDbHelper.getInstance(context).getDownloadDao();
            List<DownloadFileEntity> list = new ArrayList<>();
            for (Object o : store.queryEntities(DownloadFileEntity.FROM_DOWNLOAD)) {
                DownloadFileEntity entity = (DownloadFileEntity) o;
                if (fileType.equals(entity.fileType)) {
                    list.add(entity);
                }
            }
            return list;
        });
        ObservableHelper.bindLifecycle(rows, fragment).subscribe(new DefaultObserver() {
            @Override
            public void onNext(Object list) {
                ((SaveFilesAdapter) fragment.adapter).setNewData((List) list);
                if (((List) list).isEmpty()) {
                    fragment.showEmptyState();
                }
                fragment.updateToolbar();
            }
        });
    }

    /** Redraws the list in or out of select mode. */
    public void refresh() {
        if (fragment.adapter != null) {
            fragment.adapter.onToggled(selectMode);
        }
        fragment.updateToolbar();
    }
}
