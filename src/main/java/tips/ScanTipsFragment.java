/*
 * Shows the media rows of the downloads table that are marked FROM_DELETE in a three-column grid,
 * and keeps the host's toolbar in step with the adapter's select mode. createBinding inflates the
 * layout, and initViews builds the adapter and the grid. onResume reloads the rows each time the
 * fragment comes back, so initViews must have run before it. After every load and every
 * select-mode toggle, updateSelectionState passes adapter.selectMode to a LorreTroActivity host.
 */
package tips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import app.callback2.ScanResult;
import app.callback2.ToggleCallback;
import app.messages.DownloadDbHelper;
import app.messages.DownloadFileOperations;
import app.downloads.DownloadRecordStore;
import base.HolderFragment;
import binding.FrameViewPagerBinding;
import functions.ThrowingFunction;
import helpers.ViewUtils;
import observables.ItemSource;
import observers.DefaultObserver;
import rx.ObservableHelper;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.lorretro.LorreTroActivity;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;
import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The media tab of the deleted-messages screen: the media files the app kept (rows of the downloads table
 * that came from deleted messages), with their select mode.
 */
public class ScanTipsFragment extends HolderFragment<FrameViewPagerBinding> implements ScanResult, ToggleCallback {
    public static final int ARG_KEY = 0;

    public LorreTroMediaListAdapter adapter;

    @Override
    public FrameViewPagerBinding createBinding(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the FrameLayout root is returned as it is
        // and is attached later by the fragment machinery.
        View view = inflater.inflate(R.layout.fragment_whats_delete_chat, null, false);
        // id always holds the view being looked up, so the exception names the first one missing:
        // if cl_root is found but recycler_view is not, the message names recycler_view.
        int id = R.id.cl_root;
        ConstraintLayout rootLayout = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
        if (rootLayout != null) {
            id = R.id.recycler_view;
            RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewUtils.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                return new FrameViewPagerBinding((FrameLayout) view, rootLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getContentView() {
        return binding.contentLayout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        adapter = new LorreTroMediaListAdapter();
        // The adapter reports back to this fragment, which implements ScanResult and
        // ToggleCallback.
        adapter.listener = this;
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This makes the span 3 out of a span count of 3, a full row; every other item
                // type takes one cell.
                int type = adapter.getItemViewType(position);
                // voice notes and documents take a whole row
                return type == 2 || type == 5 ? 3 : 1;
            }
        });
        binding.viewPagerList.setLayoutManager(layoutManager);
        binding.viewPagerList.setAdapter(adapter);
    }

    /**
     * Loading happens in onResume instead, so the list is re-queried every time the screen
     * returns.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The query below runs inside the observable chain: the seed value of ItemSource is
        // ignored, and apply reads the FROM_DELETE rows and passes them through
        // DownloadFileOperations with kind 2.
        final DownloadRecordStore store = (DownloadRecordStore) DownloadDbHelper.getInstance(getActivity()).getDownloadDao();
        ThrowingFunction<Object, Object> query = new ThrowingFunction<Object, Object>() {
            @Override
            public Object apply(Object value) {
                return new DownloadFileOperations(store, 2).apply(store.queryEntities(DownloadFileEntity.FROM_DELETE));
            }
        };
        DefaultObserver observer = new DefaultObserver() {
            @Override
            public void onNext(Object o) {
                // The new list replaces whatever the adapter held. An empty result switches to the
                // empty state, but the toolbar is still refreshed afterwards.
                adapter.setNewData((List) o);
                if (ViewUtils.isEmpty((List) o)) {
                    showEmptyState();
                } else {
                    showContent();
                }
                updateSelectionState();
            }
        };
        // If the adapter is still empty, this is the first load and it goes through bindFirstLoad.
        // Later resumes with rows already on screen go through bindRefresh instead.
        if (adapter.getData().isEmpty()) {
            ObservableHelper.bindFirstLoad(new ItemSource<Object>("").map(query), this).subscribe(observer);
        } else {
            ObservableHelper.bindRefresh(new ItemSource<Object>("").map(query), this).subscribe(observer);
        }
    }

    @Override
    public void onToggled(boolean selectMode) {
        // The adapter switches its mode first, so the toolbar update below reads the new
        // selectMode.
        adapter.onToggled(selectMode);
        updateSelectionState();
    }

    /** The selection changed: the hub's toolbar shows the count and the share button. */
    public void updateSelectionState() {
        // Under any other host this does nothing.
        if (getActivity() instanceof LorreTroActivity) {
            ((LorreTroActivity) getActivity()).updateToolbar(adapter.selectMode);
        }
    }

    public void refreshTips() {
        updateSelectionState();
    }
}
