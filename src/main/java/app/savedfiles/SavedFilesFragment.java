/*
 * One page of the saved-files screen, a recycler list whose content comes from a presenter chosen
 * by the ARG_TYPE argument: 0 or missing gives images, 1 videos, 2 documents. Select mode is held
 * in the presenter's SavedFilesPresenterImpl.selectMode field; onToggled and onDeleteFinished
 * write it and call refresh. updateToolbar reads the page currently shown in the host
 * SavedFilesActivity pager, which need not be this one, to set the selection buttons, action icon
 * and title. The page also listens for a decoded event action and reloads the presenter when it
 * arrives.
 */
package app.savedfiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.ScanPreview;
import app.callback2.ToggleCallback;

import base.HolderFragment;

import binding.FrameRecyclerBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;

import helpers.ViewUtils;

import presenters.DocumentPresenter;
import presenters.ImagePresenter;
import presenters.SavedFilesPresenter;
import presenters.SavedFilesPresenterImpl;
import presenters.VideoPresenter;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.base.event.EventListener;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.adapter.SaveFilesAdapter;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import common.Strings;

public class SavedFilesFragment extends HolderFragment<FrameRecyclerBinding> implements ScanPreview, ToggleCallback, EventListener {
    public static final String ARG_TYPE = Strings.decode("", "");
    public SavedFilesPresenter presenter;
    public SaveFilesAdapter<?> adapter;

    @Override
    public FrameRecyclerBinding createBinding(LayoutInflater layoutInflater) {
        // The binding is built by hand: inflate without a parent, then find the root layout and
        // the recycler by id.
        View view = layoutInflater.inflate(R.layout.fragment_saved_files, null, false);
        // id tracks which view is being looked for, so the exception below names the first one
        // missing.
        int id = R.id.cl_root;
        ConstraintLayout clRoot = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_root);
        if (clRoot != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                return new FrameRecyclerBinding((FrameLayout) view, clRoot, recyclerView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // A missing view fails at creation with a NullPointerException whose message is a decoded
        // prefix plus the resource name.
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public View getContentView() {
        return this.binding.rootView;
    }

    @Override
    public void initViews(Bundle bundle) {
        int i;
        Bundle arguments = getArguments();
        if (arguments == null) {
            i = 0;
        } else {
            i = arguments.getInt(ARG_TYPE, 0);
        }
        // ARG_TYPE must be 0, 1 or 2; any other value leaves presenter unset and the init call
        // below throws.
        if (i == 0) {
            this.presenter = new ImagePresenter(this);
        } else if (i == 1) {
            this.presenter = new VideoPresenter(this);
        } else if (i == 2) {
            this.presenter = new DocumentPresenter(this);
        }
        this.presenter.init();
        // Registers under a decoded action string, and onReceive compares incoming actions against
        // a decoded string.
        Event.getInstance().registerFragmentReceiver(this, this, Strings.decode("", ""));
    }

    public boolean isSelectMode() {
        boolean result;
        SavedFilesPresenter savedFilesPresenter = this.presenter;
        // False while no presenter exists; otherwise the presenter is cast to
        // SavedFilesPresenterImpl, so every presenter used here must be one.
        if (savedFilesPresenter == null || !((SavedFilesPresenterImpl) savedFilesPresenter).selectMode) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * No work here; the presenter's init, refresh and reload calls drive the list instead.
     */
    @Override
    public void loadData() {
    }

    /**
     * Called by DeleteResultObserver once the deleted entries are gone from the adapter. It shows
     * the empty state if nothing remains, then leaves select mode and refreshes.
     */
    public void onDeleteFinished() {
        if (this.adapter.getData().isEmpty()) {
            showEmptyState();
        }
        SavedFilesPresenterImpl savedFilesPresenterImpl = (SavedFilesPresenterImpl) this.presenter;
        savedFilesPresenterImpl.selectMode = false;
        savedFilesPresenterImpl.refresh();
    }

    @Override
    public void onReceive(String action, Intent intent) {
        if (Strings.decode("", "").equals(action)) {
            ((SavedFilesPresenterImpl) this.presenter).reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogHelper.logToFile(Strings.decode("", "") + this.presenter.getClass().getName());
        onToggled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes the presenter, redraws the toolbar from the current pager page,
        // then reloads the data.
        SavedFilesPresenter savedFilesPresenter = this.presenter;
        if (savedFilesPresenter != null) {
            ((SavedFilesPresenterImpl) savedFilesPresenter).refresh();
        }
        updateToolbar();
        ((SavedFilesPresenterImpl) this.presenter).reload();
    }

    @Override
    public void onToggled(boolean selectMode) {
        SavedFilesPresenterImpl savedFilesPresenterImpl = (SavedFilesPresenterImpl) this.presenter;
        savedFilesPresenterImpl.selectMode = selectMode;
        savedFilesPresenterImpl.refresh();
    }

    public void updateToolbar() {
        // Does nothing unless the host activity is SavedFilesActivity.
        if (getActivity() instanceof SavedFilesActivity) {
            SavedFilesActivity savedFilesActivity = (SavedFilesActivity) getActivity();
            // 当前页处于选择模式且至少选中一项时才显示选择操作
            SavedFilesFragment currentFragment = (SavedFilesFragment) savedFilesActivity.pagerAdapter.getFragment(savedFilesActivity.binding.viewPager.getCurrentItem());
            BaseQuickAdapter currentAdapter;
            boolean hasSelected;
            // hasSelected is true only if the current page is in select mode, has an adapter and
            // has at least one entity with isSelect set. For example, three items with one
            // selected give true, and none selected gives false.
            if (currentFragment != null && currentFragment.isSelectMode() && (currentAdapter = currentFragment.adapter) != null) {
                boolean noneSelected;
                Iterator it = currentAdapter.getData().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        noneSelected = true;
                        break;
                    }
                    if (((DownloadFileEntity) it.next()).isSelect) {
                        noneSelected = false;
                        break;
                    }
                }
                hasSelected = !noneSelected;
            } else {
                hasSelected = false;
            }
            // The selection layout and its button are always shown or hidden together.
            savedFilesActivity.binding.layoutSelectionActions.setVisibility(hasSelected ? View.VISIBLE : View.GONE);
            savedFilesActivity.binding.btnSelectionAction.setVisibility(hasSelected ? View.VISIBLE : View.GONE);
            // selectMode comes from this fragment's presenter, while the data checks below use the
            // current pager page, which may be a different fragment.
            boolean selectMode = ((SavedFilesPresenterImpl) this.presenter).selectMode;
            SavedFilesFragment savedFilesFragment = (SavedFilesFragment) savedFilesActivity.pagerAdapter.getFragment(savedFilesActivity.binding.viewPager.getCurrentItem());
            if (savedFilesFragment != null) {
                BaseQuickAdapter baseQuickAdapter = savedFilesFragment.adapter;
                // With a non-empty list, the action icon shows select-all in select mode and edit
                // otherwise. An empty or missing page hides the icon and resets the title.
                if (baseQuickAdapter != null && !baseQuickAdapter.getData().isEmpty()) {
                    LogHelper.logToFile(Strings.decode("", "") + savedFilesFragment.adapter.getData().size());
                    ((ImageView) savedFilesActivity.binding.toolbar.ivAction).setVisibility(View.VISIBLE);
                    ((ImageView) savedFilesActivity.binding.toolbar.ivAction).setImageResource(selectMode ? R.drawable.ic_toolbar_all_select : R.drawable.ic_toolbar_edit);
                    if (selectMode) {
                        // The count comes from selectedFiles, not the isSelect flags. With 0 the
                        // title is the plain selected string; with 4 the string "4" is formatted
                        // into whatscan_selected_x.
                        int size = savedFilesFragment.adapter.selectedFiles.size();
                        String count = "" + size;
                        String title = size == 0 ? savedFilesActivity.getString(R.string.selected)
                                : savedFilesActivity.getString(R.string.whatscan_selected_x, count);
                        ((TextView) savedFilesActivity.binding.toolbar.tvTitle).setText(title);
                        return;
                    }
                    ((TextView) savedFilesActivity.binding.toolbar.tvTitle).setText(R.string.whatscan_saved_files);
                    return;
                }
            }
            ((ImageView) savedFilesActivity.binding.toolbar.ivAction).setVisibility(View.GONE);
            ((TextView) savedFilesActivity.binding.toolbar.tvTitle).setText(R.string.whatscan_saved_files);
        }
    }
}
