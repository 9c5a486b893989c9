/*
 * Builds three pages, each a SavedFilesFragment whose tab type (0, 1 or 2) is passed in its
 * arguments, and routes the toolbar and the delete bar to whichever page is current. The action
 * icon first turns select mode on, and later taps mark every file on that page. The delete bar
 * asks for confirmation and hands a copy of the selection to ConfirmClickListener. Back leaves
 * select mode before it leaves the screen, and each page change lets the new page refresh the
 * toolbar.
 */
package whatsapp.scan.whatscan.ui.activity.savedfiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.ConfirmDialog;
import app.listener.CallbackAdapter;
import app.savedfiles.ConfirmClickListener;
import app.savedfiles.SavedFilesFragment;
import base.BaseActivity;
import binding.SavedFilesActivityBinding;
import binding.TabTextBinding;
import pager.PagerAdapterBase;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The files saved from the web client, in three tabs (images, videos, documents). The title bar's action
 * turns select mode on, and in select mode selects every file of the tab; the delete bar deletes the selection.
 */
public class SavedFilesActivity extends BaseActivity<SavedFilesActivityBinding> implements View.OnClickListener {
    /**
     * Static and incremented on every initViews, so it counts across all instances; nothing here
     * resets it.
     */
    public static int counter;

    public PagerAdapterBase pagerAdapter;
    /**
     * Filled together with tabBindings, one entry per tab, so index i of either list belongs to
     * tab i.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public final List<TabTextBinding> tabBindings = new ArrayList<>();

    @Override
    public SavedFilesActivityBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_saved_files, null, false);
        View title = view.findViewById(R.id.include_title);
        SavedFilesActivityBinding.Toolbar toolbar = new SavedFilesActivityBinding.Toolbar(
                (FrameLayout) title.findViewById(R.id.fl_back), (TextView) title.findViewById(R.id.tv_title),
                (ImageView) title.findViewById(R.id.iv_action));
        // The layout's root view must be a LinearLayoutCompat, or this cast throws.
        return new SavedFilesActivityBinding((LinearLayoutCompat) view, toolbar, (TabLayout) view.findViewById(R.id.tab_layout),
                (ViewPager2) view.findViewById(R.id.view_pager), (FrameLayout) view.findViewById(R.id.layout_selection_actions),
                (TextView) view.findViewById(R.id.btn_selection_action));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        counter++;
        ((TextView) binding.toolbar.tvTitle).setText(R.string.whatscan_saved_files);
        // Tab order sets the fragment type: images get 0, videos 1 and documents 2.
        int[] titles = {R.string.tab_images, R.string.tab_videos, R.string.tab_documents};
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabTitles.add(getString(titles[i]));
            tabBindings.add(TabTextBinding.inflate(getLayoutInflater()));
            types.add(i);
        }
        pagerAdapter = new PagerAdapterBase(this, types) {
            @Override
            public Fragment createItemFragment(Object item, int position) {
                Bundle args = new Bundle();
                // A page's fragment learns its tab type only from this argument.
                args.putInt(SavedFilesFragment.ARG_TYPE, (Integer) item);
                SavedFilesFragment fragment = new SavedFilesFragment();
                fragment.setArguments(args);
                return fragment;
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                SavedFilesFragment fragment = currentFragment();
                // The current page's fragment may not exist yet, hence the null check.
                if (fragment != null) {
                    fragment.updateToolbar();
                }
            }
        });
        // Both flags are true: tabs are rebuilt when the adapter's data changes, and tapping a tab
        // scrolls the pager smoothly; CallbackAdapter fills each tab.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, new CallbackAdapter(this, 3)).attach();
        binding.toolbar.flBack.setOnClickListener(this);
        binding.toolbar.ivAction.setOnClickListener(this);
        binding.btnSelectionAction.setOnClickListener(this);
    }

    public SavedFilesFragment currentFragment() {
        return (SavedFilesFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        SavedFilesFragment fragment = currentFragment();
        if (v == binding.toolbar.flBack) {
            onBackPressed();
        } else if (v == binding.toolbar.ivAction && fragment != null && fragment.adapter != null) {
            if (!fragment.isSelectMode()) {
                fragment.onToggled(true);
            } else {
                for (DownloadFileEntity entity : fragment.adapter.getData()) {
                    // Sets both the row's flag and the adapter's selection, so the two stay in
                    // step.
                    entity.isSelect = true;
                    fragment.adapter.addSelected(entity);
                }
                // One full refresh after the loop redraws every row.
                fragment.adapter.notifyDataSetChanged();
            }
            // Runs after either branch, so the toolbar shows the new mode or the new selection.
            fragment.updateToolbar();
        } else if (v == binding.btnSelectionAction && fragment != null && fragment.adapter != null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.message = getString(R.string.whatscan_permanently_delete_hint);
            builder.negativeText = getString(R.string.action_cancel);
            builder.positiveText = getString(R.string.delete);
            // The selection is copied, so later changes to it do not alter what this dialog
            // deletes.
            builder.positiveListener = new ConfirmClickListener(this, new ArrayList<>(fragment.adapter.selectedFiles), fragment, 0);
            new ConfirmDialog(builder).show();
        }
    }

    @Override
    public void onBackPressed() {
        SavedFilesFragment fragment = currentFragment();
        // In select mode, back only leaves select mode and refreshes the toolbar; the screen stays
        // open.
        if (fragment != null && fragment.isSelectMode()) {
            fragment.onToggled(false);
            fragment.updateToolbar();
            return;
        }
        super.onBackPressed();
    }
}
