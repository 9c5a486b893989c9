/*
 * Hosts a ViewPager2 of status lists whose pages are QrTipsFragment instances fetched from the
 * pager adapter by position, and sends the toolbar and selection-bar taps to the page currently
 * shown. Tab labels pair each entry of tabTitles with the TabTextBinding at the same index. Every
 * page change and every toolbar action asks the current fragment to refresh the toolbar. Back
 * first ends select mode on the current page and only then closes the screen.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver.saved;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.ConfirmDialog;
import app.howto.HowToPagerAdapter;
import app.media.model.MediaFile;
import app.savedfiles.ConfirmClickListener;
import base.BaseActivity;
import binding.SavedFilesActivityBinding;
import binding.TabTextBinding;
import status.QrTipsFragment;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The statuses saved into the app's folder, in two tabs (images, videos). The title bar's action turns the select
 * mode on, and in the select mode selects every status of the tab; the delete bar deletes the selection.
 */
public class SavedStatusActivity extends BaseActivity<SavedFilesActivityBinding> implements View.OnClickListener {
    /**
     * Static, so it counts across every instance in the process; only initViews changes it, by one
     * each time the screen is set up.
     */
    public static int counter;

    /**
     * Set in initViews; currentFragment reads it, so clicks and back presses rely on initViews
     * having run.
     */
    public HowToPagerAdapter pagerAdapter;
    /**
     * Parallel to tabBindings: index i holds the label of tab i and is also the page position
     * handed to the mediator.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public final List<TabTextBinding> tabBindings = new ArrayList<>();

    @Override
    public SavedFilesActivityBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_saved_files, null, false);
        // The back button, title and action icon live inside the included title layout, so they
        // are looked up under that view rather than the root.
        View title = view.findViewById(R.id.include_title);
        SavedFilesActivityBinding.Toolbar toolbar = new SavedFilesActivityBinding.Toolbar(
                (FrameLayout) title.findViewById(R.id.fl_back), (TextView) title.findViewById(R.id.tv_title),
                (ImageView) title.findViewById(R.id.iv_action));
        return new SavedFilesActivityBinding((LinearLayoutCompat) view, toolbar, (TabLayout) view.findViewById(R.id.tab_layout),
                (ViewPager2) view.findViewById(R.id.view_pager), (FrameLayout) view.findViewById(R.id.layout_selection_actions),
                (TextView) view.findViewById(R.id.btn_selection_action));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        counter++;
        ((TextView) binding.toolbar.tvTitle).setText(R.string.saved_status);
        tabTitles.add(getString(R.string.tab_images));
        tabTitles.add(getString(R.string.tab_videos));
        // One tab view per title is inflated up front, because the mediator callback below fetches
        // them by position.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabBindings.add(TabTextBinding.inflate(getLayoutInflater()));
        }
        pagerAdapter = new HowToPagerAdapter(this, tabTitles, 3);
        binding.viewPager.setAdapter(pagerAdapter);
        // The toolbar depends on the page, so it is refreshed each time a different page settles.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Null while the fragment for the new position has not been created yet.
                QrTipsFragment fragment = currentFragment();
                if (fragment != null) {
                    fragment.updateToolbar();
                }
            }
        });
        // The adapter is set above before attach is called, because TabLayoutMediator refuses to
        // attach to a ViewPager2 without an adapter; the two true flags ask for auto-refresh and
        // smooth scrolling.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, (tab, position) -> {
            TabTextBinding tabTextBinding = tabBindings.get(position);
            tabTextBinding.textView.setText(tabTitles.get(position));
            // A long press is disabled and, on API 26+ where tooltips exist, the tooltip is
            // emptied, so holding a tab shows no popup.
            tab.view.setLongClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tab.view.setTooltipText("");
            }
            tab.setCustomView(tabTextBinding.rootView);
        }).attach();
        binding.toolbar.flBack.setOnClickListener(this);
        binding.toolbar.ivAction.setOnClickListener(this);
        binding.btnSelectionAction.setOnClickListener(this);
    }

    public QrTipsFragment currentFragment() {
        return (QrTipsFragment) pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        QrTipsFragment fragment = currentFragment();
        if (v == binding.toolbar.flBack) {
            onBackPressed();
        } else if (v == binding.toolbar.ivAction && fragment != null && fragment.adapter != null) {
            // The first tap only turns select mode on; a tap while already selecting marks every
            // file of the page, for example all 12 files of a 12-item tab.
            if (!fragment.isSelectMode()) {
                fragment.setSelectMode(true);
            } else {
                for (MediaFile file : (List<MediaFile>) fragment.adapter.getData()) {
                    // Each file is flagged hidden and added to the adapter's selection; one
                    // notifyDataSetChanged afterwards redraws all rows at once instead of one per
                    // file.
                    file.hidden = true;
                    fragment.adapter.addSelectedItem(file);
                }
                fragment.adapter.notifyDataSetChanged();
            }
            // Runs for both branches so the toolbar reflects the new mode or selection.
            fragment.updateToolbar();
        } else if (v == binding.btnSelectionAction && fragment != null && fragment.adapter != null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.message = getString(R.string.whatscan_permanently_delete_hint);
            builder.negativeText = getString(R.string.action_cancel);
            builder.positiveText = getString(R.string.delete);
            // A copy of the selection is handed to the listener, so changes to the adapter's
            // selection while the dialog is open do not alter what gets deleted.
            builder.positiveListener = new ConfirmClickListener(this, new ArrayList<>(fragment.adapter.selectedItems), fragment, 1);
            new ConfirmDialog(builder).show();
        }
    }

    @Override
    public void onBackPressed() {
        QrTipsFragment fragment = currentFragment();
        // In select mode, back only leaves it; the screen closes on a back press outside select
        // mode.
        if (fragment != null && fragment.isSelectMode()) {
            fragment.setSelectMode(false);
            return;
        }
        super.onBackPressed();
    }
}
