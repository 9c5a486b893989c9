/*
 * Runs a two-step how-to screen that swaps an intro fragment and a guide fragment in one frame. It
 * keeps the tag of the shown fragment in currentTag and restores it from saved state. On first
 * start it shows the intro at once when a native ad view is ready. Otherwise it waits: it starts a
 * delayed source whose result goes to AdResultHandler, and onAdLoaded or onAdTimeout can end that
 * wait by showing the intro. Back steps from the guide to the intro and finishes from the intro,
 * and finish may first launch WhatsWebActivity.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ads.callback.NativeAdCallback;

import app.howto.CloseLoginReminderFragment;
import app.howto.WhatsWebHowToFragment;
import app.qrscan.ui.AdResultHandler;
import app.rx.Disposable;
import app.settings.SettingsAdapter;
import app.tracking.Availability;

import base.HolderActivity;

import compat.ColorResolver;

import binding.ConstraintFrameBinding;
import binding.ActivityGuideBinding;

import helpers.ViewUtils;

import app.listener.CallbackAdapter;

import ads3.NativeAdManager;

import observables.DelayedSource;
import observables.ItemSource;

import reactive.Scheduler;

import rx.ObservableHelper;

import schedulers.SchedulerProvider;

import tracking.AdTracker;


import java.util.Objects;
import java.util.concurrent.TimeUnit;

import whatsapp.scan.whatscan.util.FragmentUtils;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Receives ad events from the NativeAdManager singleton, which holds this activity as its listener
 * from initViews until onDestroy.
 */
public class WhatsWebHowToActivity extends HolderActivity<ConstraintFrameBinding> implements View.OnClickListener , NativeAdCallback, Availability {

    /**
     * These are fragment manager tags. They also choose the branch in showFragmentForTag and
     * handleBackPress, so the two must differ.
     */
    public final String introTag = common.Strings.decode("", "");

    public final String guideTag = common.Strings.decode("", "");
    /**
     * Null until a fragment commit succeeds. It is written to the saved state in
     * onSaveInstanceState.
     */
    public String currentTag = null;
    /**
     * Checked in onAdLoaded and onAdTimeout. While it is set and not disposed, the first of those
     * events ends the wait and shows the intro.
     */
    public Disposable adDisposable = null;
    public WhatsWebHowToFragment introFragment;
    public CloseLoginReminderFragment guideFragment;

    /**
     * Starts true, but initViews replaces it with the intent extra, which defaults to false. A
     * launch without the extra therefore does not open the web screen on finish.
     */
    public boolean openWebOnFinish = true;
    public static final String EXTRA_OPEN_WEB = common.Strings.decode("", "");
    @Override
    public boolean isAvailable() {
        // Returns false only when the guide is the current fragment, its guideShown flag is set
        // and the policy should be shown. A null tag, any other tag or a null guide fragment makes
        // it true.
        return TextUtils.isEmpty(currentTag) || !guideTag.equals(currentTag) || guideFragment == null || !guideFragment.guideShown || !PolicyUtils.shouldShowPolicy(this);
    }

    @Override
    public View getContentView() {
        return binding.frameLayout;
    }


    @Override
    public ConstraintFrameBinding createBinding(LayoutInflater inflater) {
        // The layout is inflated with no parent. The root and the included title must both be
        // ConstraintLayouts, as the casts require.
        View root = inflater.inflate(R.layout.activity_whatsweb_how_to, null, false);
        // id of the view looked up last, reported when it is missing
        int id = R.id.fl_layout;
        FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_layout);
        if (frameLayout != null) {
            id = R.id.include_title;
            View includeTitle = ViewUtils.findChildViewById(root, R.id.include_title);
            if (includeTitle != null) {
                // A separate id tracks lookups inside the included title, so a missing title child
                // is reported by its own name, taken from the include's resources.
                int titleId = R.id.fl_back;
                FrameLayout backLayout = (FrameLayout) ViewUtils.findChildViewById(includeTitle, R.id.fl_back);
                if (backLayout != null) {
                    titleId = R.id.iv_action;
                    ImageView actionIcon = (ImageView) ViewUtils.findChildViewById(includeTitle, R.id.iv_action);
                    if (actionIcon != null) {
                        titleId = R.id.tv_title;
                        TextView titleText = (TextView) ViewUtils.findChildViewById(includeTitle, R.id.tv_title);
                        if (titleText != null) {
                            ActivityGuideBinding titleBinding = new ActivityGuideBinding((ConstraintLayout) includeTitle, backLayout, actionIcon, titleText, 0);
                            return new ConstraintFrameBinding((ConstraintLayout) root, frameLayout, titleBinding);
                        }
                    }
                }
                String resourceName = includeTitle.getResources().getResourceName(titleId);
                throw new NullPointerException(common.Strings.decode("", "").concat(resourceName));
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException(common.Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void finish() {
        // Every finish passes here, whether it comes from the done icon or from back on the intro.
        // The web screen therefore opens with EXTRA_FROM_MAIN set whenever openWebOnFinish is
        // true.
        if(openWebOnFinish) {
            startActivity(new Intent(this, WhatsWebActivity.class).putExtra(WhatsWebActivity.EXTRA_FROM_MAIN, true));
        }
        super.finish();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if(getIntent()!=null){
            openWebOnFinish = getIntent().getBooleanExtra(EXTRA_OPEN_WEB, false);
        }
        // Saved state takes precedence over the intent for both the tag and the flag. The tag key
        // must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            currentTag = savedInstanceState.getString(common.Strings.decode("", ""), null);
            openWebOnFinish = savedInstanceState.getBoolean(EXTRA_OPEN_WEB, false);
        }
        binding.nestedBinding.actionIcon.setImageResource(R.drawable.ic_howtouse_done);
        binding.nestedBinding.actionIcon.setImageTintList(ColorStateList.valueOf(ColorResolver.ColorCompat.getColor(this, R.color.common_text_color)));
        binding.nestedBinding.titleText.setText(R.string.how_to_use_ask);
        binding.nestedBinding.backLayout.setOnClickListener(this);
        binding.nestedBinding.actionIcon.setOnClickListener(this);
        // After recreation the fragment manager may already hold fragments under these tags.
        // Reusing them keeps one instance per tag instead of adding duplicates, and new fragments
        // get empty argument bundles.
        Fragment introTagFragment = getSupportFragmentManager().findFragmentByTag(introTag);
        if (introTagFragment == null) {
            introTagFragment = new WhatsWebHowToFragment();
            introTagFragment.setArguments(new Bundle());
        }
        introFragment = (WhatsWebHowToFragment) introTagFragment;
        Fragment guideTagFragment = getSupportFragmentManager().findFragmentByTag(guideTag);
        if (guideTagFragment == null) {
            guideTagFragment = new CloseLoginReminderFragment();
            guideTagFragment.setArguments(new Bundle());
        }
        guideFragment = (CloseLoginReminderFragment) guideTagFragment;
        PreferenceStore.getInstance().putBoolean2(this, common.Strings.decode("", ""), true);
        // Registers this activity for onAdLoaded and onAdTimeout. onDestroy clears the listener,
        // so the singleton does not call back into a destroyed activity.
        NativeAdManager.getInstance().listener = this;
        // There are three cases. A restored tag is shown again directly, an ad view that is
        // already available lets the intro show now, and otherwise the screen waits.
        if(currentTag!=null) {
            showFragmentForTag(currentTag);
        }else if (NativeAdManager.getInstance().hasAdView()){
            showFragmentForTag(introTag);
        }else{
            // The delay comes from getThreadCount and is read as milliseconds, and zero or less
            // skips waiting. For example, 3000 waits three seconds for a single empty-string item
            // before the result reaches AdResultHandler.
            int time = SettingsAdapter.getInstance().getThreadCount(WhatsWebHowToActivity.this);
            if(time>0) {
                ItemSource<String> source = new ItemSource<>("");
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Scheduler scheduler = SchedulerProvider.DEFAULT;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                ObservableHelper.wrap(new DelayedSource<>(source, time, unit, scheduler, false),this)
                        .onSuccess(new CallbackAdapter(this, 11)).subscribe(new AdResultHandler(this));
            }else{
                showFragmentForTag(introTag);
            }
        }

        binding.nestedBinding.backLayout.setVisibility(View.INVISIBLE);
    }
    public final void showFragmentForTag(String tag) {
        // A null or empty tag returns without touching the views or currentTag.
        if(TextUtils.isEmpty(tag))return;
        // The done icon is hidden first and comes back only after a successful guide commit. An
        // unknown tag just hides it.
        binding.nestedBinding.actionIcon.setVisibility(View.GONE);
        boolean commit = false;
        if (introTag.equals(tag)) {
            AdTracker.track(this, common.Strings.decode("", ""));
            // The result of replaceFragment decides whether currentTag changes, so a failed commit
            // keeps the previous tag.
            commit=FragmentUtils.replaceFragment(getSupportFragmentManager(), binding.frameLayout.getId(), introFragment, introTag);

            binding.nestedBinding.backLayout.setVisibility(View.INVISIBLE);
        } else if (guideTag.equals(tag)) {
            AdTracker.track(this, common.Strings.decode("", ""));
            commit=FragmentUtils.replaceFragment(getSupportFragmentManager(), binding.frameLayout.getId(), guideFragment, guideTag);
            if(commit) {
                binding.nestedBinding.actionIcon.setVisibility(View.VISIBLE);
            }
            binding.nestedBinding.backLayout.setVisibility(View.VISIBLE);
        }
        if(commit) {
            currentTag = tag;
        }
    }
    @Override
    public void onAdLoaded() {
        // The ad view goes into the guide fragment's ad container only when that fragment's view
        // binding and container exist. Otherwise this event attaches nothing.
        if (guideFragment != null && guideFragment.binding != null && guideFragment.binding.llAdRoot !=null ) {
            ViewUtils.attachAdView(guideFragment.getActivity(), guideFragment.binding.llAdRoot);
        }

        // Only a pending wait reacts here. Disposing it stops the delayed result, and then the
        // intro is shown. If the wait was never set or is already disposed, the event does nothing
        // more.
        if (adDisposable != null && !adDisposable.isDisposed()) {
            adDisposable.dispose();
            onComplete();
            showFragmentForTag(introTag);
        }
    }
    @Override
    public void onAdTimeout() {
        // Ends the wait the same way onAdLoaded does, but without attaching an ad.
        if (adDisposable != null && !adDisposable.isDisposed()) {
            adDisposable.dispose();
            onComplete();
            showFragmentForTag(introTag);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.nestedBinding.backLayout) {
            handleBackPress();
        }else if (v == binding.nestedBinding.actionIcon) {
            finish();
        }
    }

    public final void handleBackPress() {
        // On the guide, back first dismisses a visible guide view, so a second press is needed to
        // return to the intro.
        if (guideTag.equals(currentTag)) {

            AdTracker.track(this, common.Strings.decode("", ""));
            if (guideFragment != null && guideFragment.guideView != null && guideFragment.guideView.isVisible()) {
                if(guideFragment.guideView!=null) {
                    guideFragment.guideView.dismiss();
                }
            } else {
                showFragmentForTag(introTag);
            }
        } else  {

            AdTracker.track(this, common.Strings.decode("", ""));
            // In any other state, including when no fragment has been shown yet, back finishes the
            // screen, which may open the web screen.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad container is detached, the listener cleared and the manager released with this
        // activity, so the singleton drops its links to it.
        NativeAdManager.getInstance().detachContainer();
        NativeAdManager.getInstance().listener = null;
        NativeAdManager.getInstance().release(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press is consumed and handled the same way as the on-screen back button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.trackScreen(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the reads in initViews, so the tag and the flag survive recreation.
        outState.putString(common.Strings.decode("", ""), currentTag);
        outState.putBoolean(EXTRA_OPEN_WEB, openWebOnFinish);
    }
}
