/*
 * Shows two tabbed how-to pages about detecting spying, locked behind a rewarded ad. The lock
 * stays on unless a stored flag, a policy exemption or ad-free status opens it. initViews first
 * runs two integrity checks on slices of loaded values and aborts on any mismatch. It then
 * restores adEnabled, builds the pager, tabs and title, and calls refreshUnlockState. Tapping the
 * unlock panel runs showAdThenUnlock. That shows an already loaded ad through grantUnlock, or
 * opens a loading dialog and loads one first. A reward stores the unlock flag and reveals the
 * content. adEnabled, adDialog, dismissedByUser and currentPage are shared state across these
 * callbacks.
 */
package whatsapp.scan.whatscan.ui.activity.bespiedon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import helper.AdHelper;

import base.BaseActivity;

import binding.ActivityBeingSpiedOnBinding;
import binding.IncludeTitleBinding;
import binding.TabAndroidBinding;
import binding.TabIosBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import common.CommonUtils;

import app.dialogs.AdLoadingDialog;

import helpers.ViewUtils;

import app.howto.HowToPagerAdapter;

import integrity.IntegrityCheck;

import app.ads3.InterstitialAds;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.text.Charsets;

import listeners.AdListener2;
import listeners.AdResultListener;
import listeners.UnlockStateListener;

import ads.AdLoader2;

import admanager.AdManager;

import app.storage.AppPreferences;

import common.Strings;

import tabs.TabConfigurator;

import tamper.TamperCheck;

import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class BeSpiedOnActivity extends BaseActivity<ActivityBeingSpiedOnBinding> implements View.OnClickListener, UnlockStateListener {
    /**
     * The same key is used for the intent extra and the saved-instance-state entry that carry
     * adEnabled.
     */
    public static final String KEY_WATCH_VIDEO_UNLOCK = Strings.decode("", "");
    public AdLoadingDialog adDialog;
    /**
     * onPageSelected indexes this list by pager position. It must therefore hold one binding per
     * page, in the order added in initViews (Android tab first, then iOS).
     */
    public List<ViewBinding> pages = new ArrayList<>();

    @Override
    public ActivityBeingSpiedOnBinding createBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_being_spied_on, null, false);
        // Same missingId pattern as other bindings: the id being looked up is kept so a null
        // lookup can be reported by resource name.
        int missingId = R.id.cl_being_spied;
        ConstraintLayout clBeingSpied = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.cl_being_spied);
        if (clBeingSpied != null) {
            missingId = R.id.common_title;
            View commonTitleView = ViewUtils.findChildViewById(view, R.id.common_title);
            if (commonTitleView != null) {
                // The title is an included layout, so it is wrapped with IncludeTitleBinding.bind
                // rather than cast.
                IncludeTitleBinding commonTitle = IncludeTitleBinding.bind(commonTitleView);
                missingId = R.id.fl_un_lock_once;
                FrameLayout flUnLockOnce = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_un_lock_once);
                if (flUnLockOnce != null) {
                    missingId = R.id.ic_ad_label;
                    ImageView icAdLabel = (ImageView) ViewUtils.findChildViewById(view, R.id.ic_ad_label);
                    if (icAdLabel != null) {
                        missingId = R.id.ll_video_ad;
                        FrameLayout llVideoAd = (FrameLayout) ViewUtils.findChildViewById(view, R.id.ll_video_ad);
                        if (llVideoAd != null) {
                            missingId = R.id.tab_layout;
                            TabLayout tabLayout = (TabLayout) ViewUtils.findChildViewById(view, R.id.tab_layout);
                            if (tabLayout != null) {
                                missingId = R.id.tv_tip_content;
                                TextView tvTipContent = (TextView) ViewUtils.findChildViewById(view, R.id.tv_tip_content);
                                if (tvTipContent != null) {
                                    missingId = R.id.view_pager;
                                    ViewPager2 viewPager = (ViewPager2) ViewUtils.findChildViewById(view, R.id.view_pager);
                                    if (viewPager != null) {
                                        return new ActivityBeingSpiedOnBinding((ConstraintLayout) view, clBeingSpied, commonTitle,
                                                flUnLockOnce, icAdLabel, llVideoAd, tabLayout, tvTipContent, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }


    @Override
    public void onUnlockStateChanged(boolean unlocked) {
        refreshUnlockState();
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // Integrity check: a slice of the loaded value must match the expected bytes
        try {
            // substring(1269, 1300) takes 31 characters. A shorter value throws
            // StringIndexOutOfBoundsException, which ends in the catch below.
            String value = IntegrityCheck.read(this).substring(1269, 1300);
            Charset charset = Charsets.UTF_8;
            byte[] actual = value.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // On an even millisecond only a prefix is compared. On an odd one the whole byte
            // arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compares only a random-length prefix
                int checkUntil = IntegrityCheck.random.nextInt(0, actual.length / 2);
                int i = 0;
                int result;
                // Compares indices 0 through checkUntil inclusive. If all of them match, result is
                // 134217728 (equal to 0x8000000). The first mismatch sets it to 16.
                while (true) {
                    if (i > checkUntil) {
                        result = 134217728;
                        break;
                    }
                    if (actual[i] != expected[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                // The XOR is zero only for 134217728. 16 ^ 0x8000000 is non-zero, so a mismatch
                // leads to fail().
                if ((result ^ 0x8000000) != 0) {
                    IntegrityCheck.fail();
                    // throw null raises a NullPointerException. Because it sits inside the try,
                    // the catch below receives it, calls fail() again and throws again.
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            // Any exception from reading, slicing or comparing ends here. The method stops, and
            // none of the view setup below runs.
            e.printStackTrace();
            IntegrityCheck.fail();
            throw null;
        }
        // Second integrity check on another slice
        try {
            // Same procedure as the first check, using TamperCheck and the 31-character slice 2057
            // to 2088.
            String value = TamperCheck.read(this).substring(2057, 2088);
            Charset charset = Charsets.UTF_8;
            byte[] actual = value.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % 2 == 0L) {
                int checkUntil = TamperCheck.random.nextInt(0, actual.length / 2);
                int i = 0;
                int result;
                while (true) {
                    if (i > checkUntil) {
                        result = 134217728;
                        break;
                    }
                    if (actual[i] != expected[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                if ((result ^ 0x8000000) != 0) {
                    TamperCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                TamperCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TamperCheck.fail();
            throw null;
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The default is true when the extra is absent.
            adEnabled = intent.getBooleanExtra(KEY_WATCH_VIDEO_UNLOCK, true);
        }

        if (savedInstanceState != null) {
            // A saved value takes priority over the intent. A recreated activity keeps the
            // adEnabled that refreshUnlockState may have set to false.
            adEnabled = savedInstanceState.getBoolean(KEY_WATCH_VIDEO_UNLOCK, adEnabled);
        }
        binding.tvTipContent.setText(getString(R.string.whatscan_watch_video_to_unlock_tips, getString(R.string.whats_app_name)));
        List<Integer> indexes = new ArrayList<>();
        indexes.add(0);
        pages.add(TabAndroidBinding.inflate(getLayoutInflater()));
        indexes.add(1);
        pages.add(TabIosBinding.inflate(getLayoutInflater()));
        HowToPagerAdapter pagerAdapter = new HowToPagerAdapter(this, indexes, 1);
        // Registered before the adapter is set, and unregistered in onDestroy.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
        binding.viewPager.setAdapter(pagerAdapter);
        // The mediator creates one tab per pager page and keeps selection in sync. The two true
        // flags are auto-refresh and smooth scroll, and TabConfigurator sets each tab's view.
        // attach() must run after the adapter is set.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, new TabConfigurator(this, 24)).attach();
        ((TextView) binding.commonTitle.titleText).setText(R.string.whatscan_being_spied_on);
        ((FrameLayout) binding.commonTitle.backLayout).setOnClickListener(this);
        // Uses the mirrored ad label image in right-to-left layouts.
        binding.icAdLabel.setImageResource(AppUtils.isRtlLayout(this) ? R.drawable.ic_ad_un_lock_once_rtl : R.drawable.ic_ad_un_lock_once);
        // Runs last because it changes visibility on views bound and configured above.
        refreshUnlockState();
    }

    public final void refreshUnlockState() {

        // The click listener is set again on every refresh, including the calls from
        // onUnlockStateChanged.
        binding.flUnLockOnce.setOnClickListener(v -> showAdThenUnlock());

        // The content stays locked only when all three hold: the stored unlock flag is false, the
        // policy check does not exempt the user, and the app is not ad-free. For example, flag
        // false, not exempt and not ad-free hides the content, shows the video-ad panel and clears
        // adEnabled.
        if (!PreferenceStore.getInstance().getPreferences(this).getBoolean(Strings.decode("", ""), false) && !PolicyUtils.isExempt(this) && !CommonUtils.isAdFree(this)) {
            binding.clBeingSpied.setVisibility(View.GONE);
            binding.llVideoAd.setVisibility(View.VISIBLE);
            adEnabled = false;
        } else {
            binding.clBeingSpied.setVisibility(View.VISIBLE);
            binding.llVideoAd.setVisibility(View.GONE);
            // The entry interstitial is shown only while adEnabled is still true. That is never
            // the case once the locked branch above has cleared it.
            if (adEnabled) {
                InterstitialAds.showPlacementAdWithCallback(this, Strings.decode("", ""), null);
            }
            ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
        }
    }

    public final void showAdThenUnlock() {
        // If AdManager already holds a loaded ad, the dialog is skipped and the ad is shown at
        // once.
        boolean preLoaded = AdManager.getInstance().isLoaded();
        if (preLoaded) {
            if (adDialog != null && adDialog.isShowing()) {
                adDialog.dismiss();
            }
            grantUnlock();
        } else {
            // The dialog is created once and reused. Retry re-enters this method, and Cancel only
            // marks the attempt as dismissed.
            if (adDialog == null) {
                adDialog = new AdLoadingDialog(this, new AdLoadingDialog.AdLoadingListener() {
                    @Override
                    public void onRetry() {
                        showAdThenUnlock();
                    }

                    @Override
                    public void onCancel() {
                        dismissedByUser = true;
                    }
                });
            }
            // Reset before every load, so a cancel from an earlier attempt does not block this
            // one.
            dismissedByUser = false;
            if (!adDialog.isShowing()) {
                adDialog.show();
            }
            adDialog.showLoading();
            AdManager.getInstance().load(this, AdLoader2.build(this, ViewUtils.getAdPlacement(this), AppPreferences.getInstance(this).autoEnabled), new AdListener2() {
                @Override
                public void onAdFailed() {
                    adDialog.showFailure();
                }

                @Override
                public void onAdLoaded() {
                    LogHelper.logToFile(Strings.decode("", ""));
                    adDialog.dismiss();
                    // A loaded ad is dropped if the user cancelled the dialog during loading. It
                    // is also dropped if the activity is not currently resumed, so an ad never
                    // appears over another screen.
                    if (dismissedByUser) return;
                    if (BeSpiedOnActivity.this.resumed) {
                        grantUnlock();
                    }
                }
            });

        }
    }

    public final void grantUnlock() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        // Only onRewarded unlocks. Closing the ad without a reward just logs and leaves the
        // content hidden.
        AdManager.getInstance().show(this, new AdResultListener() {
            @Override
            public void onAdClosed(boolean preLoading) {
                LogHelper.logWithThread(Strings.decode("", ""));

            }

            @Override
            public void onRewarded() {
                LogHelper.logWithThread(Strings.decode("", ""));
                // Persists the unlock so that later refreshUnlockState calls show the content
                // without another ad.
                PreferenceStore.getInstance().putBoolean2(BeSpiedOnActivity.this, Strings.decode("", ""), true);

                binding.clBeingSpied.setVisibility(View.VISIBLE);
                binding.llVideoAd.setVisibility(View.GONE);
                ViewUtils.logEvent(BeSpiedOnActivity.this, Strings.decode("", ""), Strings.decode("", ""));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An interstitial on leaving requires all three: auto mode is enabled, adEnabled is false
        // (the page was locked when refreshed), and AdHelper.showCount is below 2.
        if (AppPreferences.getInstance(this).autoEnabled && !adEnabled && AdHelper.showCount < 2) {
            InterstitialAds.showPlacementAdWithCallback(this, Strings.decode("", ""), null);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the title's back area is handled; any other clicked view is ignored.
        if (v == (FrameLayout) binding.commonTitle.backLayout) {
            onBackPressed();
        }
    }

    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int i) {
            // The newly selected page goes to full opacity and the previous one is dimmed to 0.7.
            // On the first selection currentPage is null, so nothing is dimmed.
            ViewBinding page = pages.get(i);
            page.getRoot().setAlpha(1F);
            if (currentPage != null) {
                currentPage.getRoot().setAlpha(0.7F);
            }
            currentPage = page;
        }
    };
    public ViewBinding currentPage = null;

    public boolean dismissedByUser = false;
    public boolean adEnabled = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering releases the callback, which holds references to pages and currentPage.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that the restore step in initViews keeps the current adEnabled across
        // recreation.
        outState.putBoolean(KEY_WATCH_VIDEO_UNLOCK, adEnabled);
    }
}
