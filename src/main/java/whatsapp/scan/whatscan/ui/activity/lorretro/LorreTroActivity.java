/*
 * Hosts a screen that shows either a two-page permission walkthrough or, once storage permission
 * and notification-listener access are both granted, a two-tab pager with a shared toolbar.
 * updatePermissionState decides which container is visible and builds the walkthrough pager the
 * first time it is needed. onPermissionTabSelected advances the walkthrough and, when both grants
 * are present, switches to the tabs and runs the battery-optimization check through
 * onActivityResult. The page callback, updateToolbar, onClick and onBackPressed all read the
 * current page's ScanTipsFragment adapter for its select mode and selection. showingDelete is
 * saved and restored across recreation.
 */
package whatsapp.scan.whatscan.ui.activity.lorretro;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import services.ServiceInit;
import base.BaseActivity;
import battery.BatteryOptimizationListener;
import binding.TabTextBinding;
import binding.LorreTroBinding;
import helpers.ViewUtils;
import dialogs.BatteryOptimizationDialog;
import app.dialogs.UnsubscribeUserDialog;
import app.files.SavedFileUtils;
import app.howto.HowToPagerAdapter;
import app.logging.Logger2;
import app.tracking.Availability;
import app.notify.NotificationAccess;
import pager.PreviewAdapter;
import util.Preconditions2;
import result.ResultCallback;
import tasks.DelayedTask;
import common.Strings;
import tips.ScanTipsFragment;
import tracker.ForegroundTracker;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;
import whatsapp.scan.whatscan.util.AppSettingsOpener;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ShareHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Acts as Availability by combining allowBack with the walkthrough's second page. As
 * ResultCallback, its dismissLoading closes the policy dialog.
 */
public class LorreTroActivity extends BaseActivity<LorreTroBinding> implements View.OnClickListener, Availability, ResultCallback {
    /**
     * Static, so it is shared by every instance in the process. initViews shows the policy dialog
     * only while this is true, and this class never changes it.
     */
    public static boolean firstRunPrompt = true;
    public HowToPagerAdapter pagerAdapter;
    public PreviewAdapter permissionAdapter;
    /**
     * Set only when initViews shows the dialog and null otherwise, which dismissLoading checks
     * before touching it.
     */
    public UnsubscribeUserDialog permissionDialog;
    /**
     * Parallel to tabPages and indexed by pager position. initViews adds one title and one tab
     * view per page, so both lists must keep the adapter's page count.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public final List<TabTextBinding> tabPages = new ArrayList<>();
    /**
     * The tab view currently drawn at full opacity. It stays null until the first page selection.
     */
    public TabTextBinding selectedPage = null;
    /**
     * While true, updatePermissionState keeps the walkthrough visible even if both grants are
     * present. Only onPermissionTabSelected or a content show resets it, and it is restored from
     * saved state in initViews.
     */
    public boolean showingDelete = false;
    /**
     * isAvailable returns false whenever this is false, whatever the walkthrough page reports.
     */
    public boolean allowBack = true;

    /**
     * Dims the previously selected tab to half opacity and lights the new one, then sets the
     * toolbar icons. On a ScanTipsFragment page, edit and action are shown and updateToolbar
     * refines them from the adapter's select mode. On any other page, only the action icon stays.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int i) {
            TabTextBinding pageBinding = tabPages.get(i);
            pageBinding.rootView.setAlpha(1f);
            // The identity check keeps the newly selected tab from being dimmed when the same
            // position is selected again.
            if (selectedPage != null && selectedPage != pageBinding) {
                selectedPage.rootView.setAlpha(0.5f);
            }
            selectedPage = pageBinding;

            Fragment fragment = pagerAdapter.getFragment(i);
            if (fragment instanceof ScanTipsFragment) {
                ScanTipsFragment scanTipsFragment = (ScanTipsFragment) fragment;

                binding.ivShare.setVisibility(View.GONE);
                binding.icEdit.setVisibility(View.VISIBLE);
                binding.ivAction.setVisibility(View.VISIBLE);

                // A fragment whose adapter is not created yet counts as not being in select mode.
                boolean selectMode = scanTipsFragment.adapter != null && scanTipsFragment.adapter.selectMode;
                updateToolbar(selectMode);
            } else {
                binding.ivShare.setVisibility(View.GONE);
                binding.icEdit.setVisibility(View.GONE);
                binding.ivAction.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public boolean isAvailable() {
        // Position 1 is the second walkthrough page. This is null when the walkthrough pager was
        // never built because both permissions were already granted.
        Fragment noPermissionFragment = permissionAdapter == null ? null : permissionAdapter.getFragment(1);

        if (noPermissionFragment instanceof Availability) {
            // Both conditions must hold: with allowBack true and the page reporting false, the
            // result is false. Without a walkthrough page, allowBack alone decides.
            return allowBack && ((Availability) noPermissionFragment).isAvailable();
        }
        return allowBack;
    }

    @Override
    public void dismissLoading(boolean now) {
        // Acts only when now is true. A false argument leaves the dialog open.
        if (now && permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public LorreTroBinding createBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the root gets no container layout params. It is later cast
        // to LinearLayoutCompat for the binding.
        View root = layoutInflater.inflate(R.layout.activity_lorretro, null, false);
        // Remembers which view was looked up last so a missing one can be reported
        int missingId = R.id.cl_root;
        // Each lookup runs only after the previous one succeeded, so missingId stops at the first
        // absent view. For example, if fl_share is absent, missingId ends as R.id.fl_share and
        // nothing after it is looked up.
        FrameLayout clRoot = (FrameLayout) ViewUtils.findChildViewById(root, R.id.cl_root);
        if (clRoot != null) {
            missingId = R.id.fl_back;
            FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_back);
            if (flBack != null) {
                missingId = R.id.fl_delete;
                FrameLayout flDelete = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_delete);
                if (flDelete != null) {
                    missingId = R.id.fl_shadow;
                    FrameLayout flShadow = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_shadow);
                    if (flShadow != null) {
                        missingId = R.id.fl_share;
                        FrameLayout flShare = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_share);
                        if (flShare != null) {
                            missingId = R.id.ic_edit;
                            AppCompatImageView icEdit = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.ic_edit);
                            if (icEdit != null) {
                                missingId = R.id.iv_action;
                                AppCompatImageView ivAction = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_action);
                                if (ivAction != null) {
                                    missingId = R.id.iv_share;
                                    AppCompatImageView ivShare = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_share);
                                    if (ivShare != null) {
                                        missingId = R.id.ll_banner_ad;
                                        LinearLayout llBannerAd = (LinearLayout) ViewUtils.findChildViewById(root, R.id.ll_banner_ad);
                                        if (llBannerAd != null) {
                                            missingId = R.id.ll_bottom;
                                            LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewUtils.findChildViewById(root, R.id.ll_bottom);
                                            if (llBottom != null) {
                                                missingId = R.id.ll_menu;
                                                LinearLayoutCompat llMenu = (LinearLayoutCompat) ViewUtils.findChildViewById(root, R.id.ll_menu);
                                                if (llMenu != null) {
                                                    missingId = R.id.ll_permission;
                                                    LinearLayoutCompat llPermission = (LinearLayoutCompat) ViewUtils.findChildViewById(root, R.id.ll_permission);
                                                    if (llPermission != null) {
                                                        missingId = R.id.ll_whats_delete;
                                                        LinearLayoutCompat llLorreTro = (LinearLayoutCompat) ViewUtils.findChildViewById(root, R.id.ll_whats_delete);
                                                        if (llLorreTro != null) {
                                                            missingId = R.id.tab_layout;
                                                            TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(root, R.id.tab_layout);
                                                            if (tabLayout != null) {
                                                                missingId = R.id.tv_title;
                                                                TextView tvTitle = (TextView) ViewUtils.findChildViewById(root, R.id.tv_title);
                                                                if (tvTitle != null) {
                                                                    missingId = R.id.view_pager;
                                                                    ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(root, R.id.view_pager);
                                                                    if (viewPager != null) {
                                                                        missingId = R.id.view_pager_no_permission;
                                                                        ViewPager2 viewPagerNoPermission = (ViewPager2) ViewUtils.findChildViewById(root, R.id.view_pager_no_permission);
                                                                        if (viewPagerNoPermission != null) {
                                                                            return new LorreTroBinding((LinearLayoutCompat) root,
                                                                                    clRoot, flBack, flDelete, flShadow,
                                                                                    flShare, icEdit, ivAction, ivShare, llBannerAd,
                                                                                    llBottom, llMenu, llPermission, llLorreTro,
                                                                                    tabLayout, tvTitle, viewPager, viewPagerNoPermission);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of that first missing id is
        // appended to the message, so a layout without an expected view fails at creation instead
        // of later.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle instanceState) {
        // Services and the foreground tracker are set up before any view is touched.
        ServiceInit.init(this);
        ForegroundTracker.attach(this);
        // Restoring showingDelete makes a recreated activity rebuild and show the walkthrough even
        // if permissions were granted in the meantime, because updatePermissionState then finds
        // the walkthrough adapter null.
        if (instanceState != null) {
            showingDelete = instanceState.getBoolean(Strings.decode("", ""));
        }

        // Aligns the title to the start side: right in RTL layouts, left otherwise.
        binding.tvTitle.setGravity(AppUtils.isRtlLayout(this) ? Gravity.RIGHT : Gravity.LEFT);

        binding.icEdit.setVisibility(View.GONE);
        binding.ivShare.setVisibility(View.GONE);

        binding.tvTitle.setText(R.string.whatscan_whatsdeleted);

        binding.flBack.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });

        binding.ivAction.setImageResource(R.drawable.ic_how_to);
        binding.ivAction.setVisibility(View.VISIBLE);

        // Adding a title and its tab view together keeps the two lists aligned by position.
        tabTitles.add(getString(R.string.whatscan_messages));
        tabPages.add(TabTextBinding.inflate(getLayoutInflater()));

        tabTitles.add(getString(R.string.whatscan_media_files));
        tabPages.add(TabTextBinding.inflate(getLayoutInflater()));

        pagerAdapter = new HowToPagerAdapter(this, tabTitles, 4);
        // The same callback is unregistered in onDestroy.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
        binding.viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the tab count of two, so neither tab's page is torn down
        // while the other is shown.
        binding.viewPager.setOffscreenPageLimit(tabPages.size());

        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager2 = binding.viewPager;
        // For each position, the mediator writes that tab's title into its prebuilt view and uses
        // the view as the tab's custom view. The two true flags turn on auto-refresh and smooth
        // scrolling.
        new TabLayoutMediator(tabLayout, viewPager2, true, true, (tab, position) -> {
            tabPages.get(position).textView.setText(tabTitles.get(position));
            tab.setCustomView(tabPages.get(position).getRoot());
        }).attach();

        binding.ivAction.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                LorreTroActivity.this.openActivity(LorreTroFaqActivity.class);
            }
        });

        // The edit and share icons are routed through onClick, which branches on the clicked view.
        binding.icEdit.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        // This replaces the finish listener set earlier, so tapping back runs onBackPressed, which
        // leaves select mode before closing.
        binding.flBack.setOnClickListener(this);

        // Chooses between content and walkthrough before the banner and the policy dialog are
        // added.
        updatePermissionState();

        // The banner observer follows this activity's lifecycle and uses llBannerAd as its
        // container.
        getLifecycle().addObserver(new BottomNativeBannerLifeCycle(this, binding.llBannerAd));

        // The dialog appears only when all three hold: the policy is not accepted, firstRunPrompt
        // is still true, and the user is not premium.
        boolean showPolicy = !PolicyUtils.isPolicyAccepted(this) && firstRunPrompt;
        boolean premium = Preconditions2.isPremiumUser(this);

        if (showPolicy && !premium) {
            permissionDialog = new UnsubscribeUserDialog(this);
            permissionDialog.show();
            ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
        }
    }

    /**
     * Two-step handler. On page 0 it moves to page 1. On page 1 it checks both grants and, if both
     * are present, clears showingDelete so updatePermissionState can swap in the content. Any
     * other index, missing grants, or an unbuilt walkthrough does nothing.
     */
    public void onPermissionTabSelected() {
        if (permissionAdapter == null) return;

        int permNavIndex = binding.viewPagerNoPermission.getCurrentItem();
        if (permNavIndex == 0) {
            binding.viewPagerNoPermission.setCurrentItem(1);
        } else if (permNavIndex == 1) {
            boolean granted = SavedFileUtils.hasStoragePermission(this) && NotificationAccess.isListenerEnabled(this);
            if (granted) {
                showingDelete = false;
                String tag = NotificationAccess.tag;
                // A stored flag and cachedState 1 record the granted access before the view
                // switch.
                PreferenceStore.getInstance().putBoolean2(MyApp.instance, Strings.decode("", ""), true);
                NotificationAccess.cachedState = 1;
                updatePermissionState();
                // the capture now runs in the background: check once that the system lets it
                onActivityResult(BatteryOptimizationListener.REQUEST_CODE, RESULT_OK, null);
            }
        }
    }

    /**
     * Recomputes the toolbar from the current page. With no adapter or no data, it falls back to
     * the default title and icons. In select mode, the edit icon becomes select-all and the title
     * shows the selection count. For example, with 3 selected the title is formatted with "3" and
     * share is visible; with 0 selected, share is hidden.
     */
    public void updateToolbar(boolean selectMode) {
        Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof ScanTipsFragment) {
            ScanTipsFragment scanTipsFragment = (ScanTipsFragment) fragment;
            if (scanTipsFragment.adapter == null || scanTipsFragment.adapter.getData().isEmpty()) {
                binding.icEdit.setVisibility(View.GONE);
                binding.ivShare.setVisibility(View.GONE);
                binding.ivAction.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(R.string.whatscan_whatsdeleted);
                return;
            }

            binding.icEdit.setVisibility(View.VISIBLE);
            binding.icEdit.setImageResource(selectMode ? R.drawable.ic_toolbar_all_select : R.drawable.ic_toolbar_edit);

            if (selectMode) {
                int count = scanTipsFragment.adapter.selectedMedia.size();
                // Concatenating with "" turns the count into the string argument for the format
                // resource.
                String text = getString(R.string.whatscan_selected_x, count + "");
                binding.ivShare.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                // The action icon is hidden while selecting, so only edit and share act on the
                // selection.
                binding.ivAction.setVisibility(View.GONE);
                binding.tvTitle.setText(text);
            } else {
                binding.ivShare.setVisibility(View.GONE);
                binding.ivAction.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(R.string.whatscan_whatsdeleted);
            }
        } else {
            binding.icEdit.setVisibility(View.GONE);
            binding.ivShare.setVisibility(View.GONE);
            binding.ivAction.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.whatscan_whatsdeleted);
        }
    }

    /**
     * Content is shown only when both grants are present and showingDelete is false. When shown,
     * it restarts the chat service, stores a first-show time once, and logs an event only if a
     * walkthrough adapter exists, meaning the walkthrough ran in this instance. Otherwise it
     * builds the walkthrough adapter once and sets showingDelete, so later calls keep the
     * walkthrough visible after grants.
     */
    public final void updatePermissionState() {
        boolean allPermissionsGranted = SavedFileUtils.hasStoragePermission(this) && NotificationAccess.isListenerEnabled(this);

        boolean show = allPermissionsGranted && !showingDelete;
        binding.llPermission.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.llLorreTro.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            showingDelete = false;
            NotificationAccess.restartChatService(this);

            // A stored 0 means no timestamp yet. The first content show writes the current millis,
            // and later shows keep that value.
            if (PreferenceStore.getInstance().getPreferences(this).getLong(Strings.decode("", ""), 0L) == 0L) {
                PreferenceStore.getInstance().putLong2(this, Strings.decode("", ""), System.currentTimeMillis());
            }

            if (permissionAdapter != null) {
                ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
            }
        } else if (permissionAdapter == null) {
            showingDelete = true;

            // Page types 0 and 1 give exactly two walkthrough pages, the positions
            // onPermissionTabSelected and isAvailable rely on.
            List<Integer> entryPageTypes = new ArrayList<>();
            entryPageTypes.add(0);
            entryPageTypes.add(1);

            permissionAdapter = new PreviewAdapter(this, entryPageTypes, 4);
            binding.viewPagerNoPermission.setAdapter(permissionAdapter);
            binding.viewPagerNoPermission.setOffscreenPageLimit(permissionAdapter.getItemCount());
            // Swiping is disabled, so the walkthrough moves only through onPermissionTabSelected.
            binding.viewPagerNoPermission.setUserInputEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the battery optimization request (the media previews use 1004)
        if (requestCode == BatteryOptimizationListener.REQUEST_CODE) {
            // Throws if the settings-opener instance is null, before any battery check runs.
            Objects.requireNonNull(AppSettingsOpener.getInstance());
            boolean allow;
            try {
                String packageName = getPackageName();
                PowerManager powerManager = (PowerManager) getSystemService(Strings.decode("", ""));
                // A null PowerManager counts as allowed, and so does any exception in the lookup,
                // so the dialog is skipped whenever the state cannot be read.
                allow = powerManager == null || powerManager.isIgnoringBatteryOptimizations(packageName);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.getInstance().recordException(e);
                allow = true;
            }
            if (!allow) {
                // The flag is written before the dialog is shown, so the prompt appears at most
                // once for these preferences, and later denials do nothing.
                boolean prev = PreferenceStore.getInstance().getPreferences(this).getBoolean(Strings.decode("", ""), false);
                if (!prev) {
                    PreferenceStore.getInstance().putBoolean2(this, Strings.decode("", ""), true);
                    BatteryOptimizationDialog batteryOptimizationDialog = new BatteryOptimizationDialog(this);
                    // The listener is built with this activity so the dialog's outcome reaches
                    // this screen.
                    batteryOptimizationDialog.listener = new BatteryOptimizationListener(this);
                    batteryOptimizationDialog.show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves select mode on the current ScanTipsFragment page. Only a second back,
        // or back on any other page, reaches the default handling. It relies on pagerAdapter
        // having been set in initViews.
        Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
        if (fragment instanceof ScanTipsFragment) {
            ScanTipsFragment scanTipsFragment = (ScanTipsFragment) fragment;
            if (scanTipsFragment.adapter != null && scanTipsFragment.adapter.selectMode) {
                scanTipsFragment.onToggled(false);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Share sends the current page's selected items. Nothing happens when the page has no
        // adapter or the selection is empty.
        if (v == binding.ivShare) {
            Fragment fragment = pagerAdapter.getFragment(binding.viewPager.getCurrentItem());
            if (fragment instanceof ScanTipsFragment) {
                LorreTroMediaListAdapter adapter = ((ScanTipsFragment) fragment).adapter;
                if (adapter != null) {
                    List<WhatsDeleteMediaBean> data = adapter.selectedMedia;
                    if (!ViewUtils.isEmpty(data)) {
                        ShareHelper.shareItems(this, data);
                    }
                }
            }
        } else if (v == binding.icEdit) {
            // Outside select mode, the edit icon enters it through onToggled(true). Inside select
            // mode, it toggles between all and none selected.
            int index = binding.viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getFragment(index);
            if (fragment instanceof ScanTipsFragment) {
                ScanTipsFragment scanTipsFragment = (ScanTipsFragment) fragment;
                LorreTroMediaListAdapter adapter = scanTipsFragment.adapter;
                if (adapter.selectMode) {
                    if (adapter != null && !ViewUtils.isEmpty(adapter.getData()) && adapter.selectMode) {
                        // selectAll is false only when every item is already selected. With 5
                        // items and 5 selected, the selection is cleared; with 5 items and 2
                        // selected, all 5 become selected.
                        boolean selectAll = !(ViewUtils.isNotEmpty(adapter.selectedMedia) && adapter.selectedMedia.size() == adapter.getData().size());
                        if (!selectAll) {
                            adapter.selectedMedia.clear();
                        } else {
                            adapter.selectedMedia.clear();
                            adapter.selectedMedia.addAll(adapter.getData());
                        }

                        // Each item's flag is set to match the list, so rows redraw correctly
                        // after notifyDataSetChanged. The fragment then refreshes its selection
                        // state.
                        for (WhatsDeleteMediaBean item : adapter.getData()) {
                            item.selected = selectAll;
                        }
                        adapter.notifyDataSetChanged();
                        ((ScanTipsFragment) adapter.listener).updateSelectionState();
                    }
                } else {
                    scanTipsFragment.onToggled(true);
                }
            }
        } else if (v == binding.flBack) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The shared player is released only if one exists. Its path listeners and its pending
        // progress and timeout callbacks are cleared so none of them run against a released player
        // after this screen closes.
        AudioPlayer audioPlayer = AudioPlayer.getInstance();
        MediaPlayer mediaPlayer = audioPlayer.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            audioPlayer.mediaPlayer = null;
            audioPlayer.listenersByPath.clear();
            audioPlayer.handler.removeCallbacks(audioPlayer.progressUpdater);
            audioPlayer.handler.removeCallbacks(audioPlayer.timeoutChecker);
        }
        // The null checks cover a destroy that happens before the binding or its pager exists.
        if (binding != null && binding.viewPager != null) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After every resume, a DelayedTask built with this activity and 13 is posted on the root
        // view with a 500 ms delay.
        binding.rootView.postDelayed(new DelayedTask(this, 13), 500L);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        super.onSaveInstanceState(outstate);
        // Saved under the same key that initViews reads, so the walkthrough state survives
        // recreation.
        outstate.putBoolean(Strings.decode("", ""), showingDelete);
    }
}
