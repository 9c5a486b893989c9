package status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.callback2.ScanScreen;
import base.HolderFragment;
import binding.FragmentStatusListBinding;
import binding.RecentStatusBinding;
import statuslist.ImageStatusList;
import statuslist.StatusListPresenter;
import statuslist.VideoStatusList;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.ui.adapter.RecentStatusAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * One tab of the recent statuses (argument {@link #ARG_KEY}: 0 images, 1 videos): a grid that pull-to-refresh
 * reloads from the status folder, with an edit mode whose selection the screen's tool bar and bottom bar show.
 */
public class LinkedDevicesFragment extends HolderFragment<FragmentStatusListBinding> implements ScanScreen {
    public static final String ARG_KEY = "status_tab_index";

    public RecentStatusAdapter adapter;
    public StatusListPresenter presenter;

    @Override
    public FragmentStatusListBinding createBinding(LayoutInflater inflater) {
        return FragmentStatusListBinding.inflate(inflater);
    }

    @Override
    public View getContentView() {
        return binding.list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        int index = arguments == null ? 0 : arguments.getInt(ARG_KEY, 0);
        presenter = index == 0 ? new ImageStatusList(this) : new VideoStatusList(this);
        presenter.init();
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (getActivity() instanceof RecentStatusActivity) {
                ((RecentStatusActivity) getActivity()).loadStatuses(binding.swipeRefresh);
            } else {
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    public boolean isEditMode() {
        return presenter != null && presenter.refreshing;
    }

    /** A cell was selected or unselected. */
    public void onSelectionChanged() {
        updateState();
    }

    /** All cells were selected or unselected at once. */
    public void updateSelection() {
        updateState();
    }

    /** Shows the edit state of this tab in the screen's tool bar and bottom bar while it is the shown tab. */
    public void updateState() {
        if (!(getActivity() instanceof RecentStatusActivity)) return;
        RecentStatusActivity activity = (RecentStatusActivity) getActivity();
        RecentStatusBinding screen = activity.binding;
        if (activity.adapter == null || activity.adapter.getFragment(screen.viewPager.getCurrentItem()) != this) return;
        boolean editMode = isEditMode();
        boolean hasItems = adapter != null && !adapter.getData().isEmpty();
        int count = adapter == null ? 0 : adapter.selectedItems.size();
        screen.ivAction.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        screen.ivAction.setImageResource(editMode ? R.drawable.ic_toolbar_all_select : R.drawable.ic_toolbar_edit);
        screen.llBottom.setVisibility(editMode && count > 0 ? View.VISIBLE : View.GONE);
        TextView title = screen.tvTitle;
        if (!editMode) {
            title.setText(R.string.recent_status);
        } else if (count == 0) {
            title.setText(R.string.selected);
        } else {
            title.setText(getString(R.string.whatscan_selected_x, "" + count));
        }
    }
}
