/*
 * Shows one tab of saved statuses as a two-column grid. The tab argument decides whether the tab
 * keeps the image-type or the video-type files from the saved folder's listing. initViews must run
 * first, because it fixes tabIndex and builds the adapter and empty view that loadData and the
 * toolbar code rely on. loadData lists the folder, filters it, hands the result to the adapter and
 * switches between the content and the empty state. Selection changes, select-mode toggles and
 * finished deletions all end in updateToolbar, which writes SavedStatusActivity's title bar and
 * delete bar only while this tab is the pager's current page.
 */
package status;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.callback2.ScanOverlay;
import app.files.SavedFileUtils;
import app.listener.CallbackAdapter;
import app.media.model.MediaFile;
import base.HolderFragment;
import binding.EmptyStateBinding;
import binding.FragmentStatusListBinding;
import binding.SavedFilesActivityBinding;
import decoration.GridSpacingDecoration;
import observables.FilteredSource;
import observables.ItemSource;
import observers.DefaultObserver;
import rx.ObservableHelper;
import whatsapp.scan.whatscan.base.holder.BaseViewProvider;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusAdapter;
import whatsapp.scan.whatscan.ui.adapter.SavedStatusVideoAdapter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * One tab of the saved statuses (argument {@link #ARG_KEY}: 0 images, 1 videos): the grid of the saved folder's files,
 * newest first, with a select mode whose selection the screen's title bar and delete bar show.
 */
public class QrTipsFragment extends HolderFragment<FragmentStatusListBinding> implements ScanOverlay {
    /**
     * Bundle key of the tab index; 0 is the image tab, and any other value is treated as the video
     * tab.
     */
    public static final String ARG_KEY = "saved_status_tab_index";

    /**
     * A SavedStatusAdapter, or a SavedStatusVideoAdapter for the video tab; it stays null until
     * initViews runs, which isSelectMode and updateToolbar check for.
     */
    public SavedStatusAdapter adapter;
    public int tabIndex;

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
        // Missing arguments fall back to 0, the image tab.
        tabIndex = arguments == null ? 0 : arguments.getInt(ARG_KEY, 0);
        // Pull-to-refresh is off on this list; reloads come from onResume instead.
        binding.swipeRefresh.setEnabled(false);
        adapter = tabIndex == 0 ? new SavedStatusAdapter(this) : new SavedStatusVideoAdapter(this);
        Activity activity = getActivity();
        binding.list.setLayoutManager(new GridLayoutManager(activity, 2));
        Resources resources = activity.getResources();
        // The spacing builder repeats the layout manager's two columns, with horizontal, vertical
        // and edge gaps taken from dimension resources.
        GridSpacingDecoration.GridSpacingBuilder spacing = new GridSpacingDecoration.GridSpacingBuilder(binding.list);
        spacing.spanCount = 2;
        spacing.horizontalSpacing = (int) resources.getDimension(R.dimen.cm_dp_18);
        spacing.verticalSpacing = (int) resources.getDimension(R.dimen.cm_dp_13);
        spacing.spacing = (int) resources.getDimension(R.dimen.cm_dp_12);
        binding.list.addItemDecoration(spacing.build());
        binding.list.setAdapter(adapter);
        // The empty view shows an image or video icon chosen by tabIndex and the empty-folder
        // title, with the subtitle and button hidden.
        holder.setViewProvider(new BaseViewProvider() {
            @Override
            public View createEmptyView() {
                EmptyStateBinding empty = EmptyStateBinding.inflate(getLayoutInflater());
                empty.icon.setImageResource(tabIndex == 0 ? R.drawable.ic_img_saved_empty : R.drawable.ic_video_saved_empty);
                empty.title.setText(R.string.directory_empty);
                empty.subtitle.setVisibility(View.GONE);
                empty.button.setVisibility(View.GONE);
                return empty.root;
            }
        });
    }

    @Override
    public void onResume() {
        // The flag is read before super.onResume, so the decision uses the state from before this
        // resume: only a tab that has already loaded once lists the folder again when it returns.
        boolean reload = loaded;
        super.onResume();
        if (reload) {
            loadData();
        }
    }

    /** Lists the saved folder again and shows this tab's kind of files. */
    @Override
    public void loadData() {
        // The listing is subscribed through ObservableHelper.bindLifecycle with this fragment;
        // each emission is a list whose items are cast to MediaFile.
        ObservableHelper.bindLifecycle(new FilteredSource<>(new ItemSource<>(""), new CallbackAdapter(getActivity(), 6)), this)
                .subscribe(new DefaultObserver() {
                    @Override
                    public void onNext(Object obj) {
                        List<MediaFile> files = new ArrayList<>();
                        for (Object item : (List<?>) obj) {
                            MediaFile file = (MediaFile) item;
                            // The file is kept by its name's suffix: tab 0 keeps names that pass
                            // hasFirstTypeSuffix, and any other tab keeps names that pass
                            // hasSecondTypeSuffix. A name that fails both checks shows in neither
                            // tab.
                            String name = file.videoPreviewName;
                            if (tabIndex == 0 ? SavedFileUtils.hasFirstTypeSuffix(name) : SavedFileUtils.hasSecondTypeSuffix(name)) {
                                files.add(file);
                            }
                        }
                        // The adapter gets the filtered list even when it is empty, so cells from
                        // an earlier listing are replaced.
                        adapter.setNewData(files);
                        if (files.isEmpty()) {
                            showEmptyState();
                        } else {
                            showContent();
                        }
                        // Runs after the data change, so the action icon reflects whether any file
                        // is left.
                        updateToolbar();
                    }
                });
    }

    public boolean isSelectMode() {
        return adapter != null && adapter.selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        // The adapter owns selectMode; the toolbar is refreshed right after so the title and bars
        // match it.
        adapter.onToggled(selectMode);
        updateToolbar();
    }

    /** A cell was selected or unselected. */
    public void onSelectionChanged() {
        updateToolbar();
    }

    /** Files were deleted: leaves the select mode, and shows the empty state when none is left. */
    public void onDeleteFinished() {
        // Reads the adapter's data after StatusDeleteObserver has removed the deleted files from
        // it.
        if (adapter.getData().isEmpty()) {
            showEmptyState();
        }
        setSelectMode(false);
    }

    /** Shows this tab's select state in the screen's title bar and delete bar while it is the shown tab. */
    public void updateToolbar() {
        if (!(getActivity() instanceof SavedStatusActivity)) return;
        SavedStatusActivity activity = (SavedStatusActivity) getActivity();
        SavedFilesActivityBinding screen = activity.binding;
        // Both tabs write to the activity's shared views, so only the pager's current page may
        // change them; a hidden tab returns here without touching them.
        if (activity.pagerAdapter == null || activity.pagerAdapter.getFragment(screen.viewPager.getCurrentItem()) != this) return;
        boolean selectMode = isSelectMode();
        boolean hasItems = adapter != null && !adapter.getData().isEmpty();
        int count = adapter == null ? 0 : adapter.selectedItems.size();
        ImageView action = (ImageView) screen.toolbar.ivAction;
        // The action icon shows only when the tab has files; in select mode it is the select-all
        // icon, otherwise the edit icon.
        action.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        action.setImageResource(selectMode ? R.drawable.ic_toolbar_all_select : R.drawable.ic_toolbar_edit);
        // The delete bar and its button appear only in select mode and only with at least one file
        // selected.
        screen.layoutSelectionActions.setVisibility(selectMode && count > 0 ? View.VISIBLE : View.GONE);
        screen.btnSelectionAction.setVisibility(selectMode && count > 0 ? View.VISIBLE : View.GONE);
        TextView title = (TextView) screen.toolbar.tvTitle;
        // Outside select mode the title is the saved-status title; with zero selections it is the
        // plain selected label; otherwise the count is shown, e.g. 3 selected files passes "3"
        // into whatscan_selected_x.
        if (!selectMode) {
            title.setText(R.string.saved_status);
        } else if (count == 0) {
            title.setText(R.string.selected);
        } else {
            title.setText(getString(R.string.whatscan_selected_x, "" + count));
        }
    }
}
