/*
 * Shared logic for the two status tabs. loadData picks the image or video list from the
 * activity-scoped view model by tab index, creates and attaches the adapter once, and then shows
 * either the content or the empty state. A refreshing flag, set by onToggled and cleared when the
 * list is empty, is pushed to the swipe-refresh control, the adapter and the fragment on each
 * refreshViews.
 */
package statuslist;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.HolderFragment;

import app.callback2.ScanScreen;
import app.callback2.ToggleCallback;

import java.util.List;

import status.LinkedDevicesFragment;
import status.RecentStatusViewModel;

import common.Strings;

import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.scan.whatscan.util.LogHelper;

public abstract class StatusListPresenter  implements ToggleCallback {
    public ScanScreen view;
    /**
     * While true, swipe-to-refresh is disabled and any running refresh spinner is stopped.
     */
    public boolean refreshing;

    public StatusListPresenter(ScanScreen view) {
        this.view = view;
    }
    public abstract int getTabIndex();

    @Override
    public void onToggled(boolean on) {
        refreshing = on;
        refreshViews();
    }


    public abstract void init();

    public void loadData() {
        // Scoping to the activity gives both tab presenters the same view model instance; the log
        // line records its hash.
        RecentStatusViewModel recentStatusViewModel =
                new ViewModelProvider(((HolderFragment)view).getActivity()).get(RecentStatusViewModel.class);

        List data;

        // Any index other than 0 falls back to the video list.
        if (getTabIndex() == 0) {
            data = recentStatusViewModel.imageFiles;
        } else {
            data = recentStatusViewModel.videoFiles;
        }

        LogHelper.logToFile(Strings.decode("","")+getTabIndex()+"   "+recentStatusViewModel.hashCode()+"   "+data.size());

        // The view must be a LinkedDevicesFragment, or this cast throws ClassCastException.
        final LinkedDevicesFragment frag= (LinkedDevicesFragment)view;

        RecentStatusAdapter adapter=frag.adapter;

        // The adapter is created once per fragment through the fragment's own presenter and reused
        // afterward with new data.
        if(adapter==null) {
            adapter=frag.adapter=frag.presenter.createAdapter(frag.binding.list);
            frag.binding.list.setAdapter(adapter);

        }
        adapter.setNewData(data);

        if (data.isEmpty()) {
            ((HolderFragment)view).showEmptyState();
            // An empty list always clears refreshing; a non-empty list keeps the current flag.
            this.refreshing=false;
            refreshViews();
        } else {
            ((HolderFragment)view).showContent();

            refreshViews();

        }
    }

    public abstract RecentStatusAdapter createAdapter(RecyclerView recyclerView);

    public void refreshViews() {

        LinkedDevicesFragment frag= (LinkedDevicesFragment)view;

        frag.binding.swipeRefresh.setEnabled(!this.refreshing);
        if(this.refreshing) {
            SwipeRefreshLayout swipeRefresh = frag.binding.swipeRefresh;

            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);

            }

        }
        // The adapter may still be null if refreshViews runs from onToggled before the first
        // loadData.
        if(frag.adapter !=null) {

            frag.adapter.onToggled(this.refreshing);
        }
        frag.updateState();
    }
}
