package whatsapp.scan.whatscan.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import ads3.AdManager;

import helper.AdHelper;

import base.BaseActivity;

import com.airbnb.lottie.LottieAnimationView;

import app.storage.AppPreferences;

import binding.ActivityDebugWhatsWebLoadingBinding;
import binding.ErrorViewBinding;
import binding.ProgressSwitchBinding;
import binding.ToastOrLoadingBinding;


import ads.callback.AdLoadCallback2;

import common.Strings;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

import helpers.ViewUtils;

public class DebugWhatsWebLoadingActivity extends BaseActivity<ActivityDebugWhatsWebLoadingBinding> {

    /**
     * This is the only message code the handler acts on, and removeMessages uses it to stop the
     * loop.
     */
    private static final int WHAT_PROGRESS = 103;
    /**
     * Read and written only on the main thread, by initViews and by the handler.
     */
    public int progress = 0;
    private static final int initialProgress = 0;

    /**
     * Each tick raises progress by one, draws it, and posts the next tick 40 ms later. Starting
     * from 0, the bar reaches 100 after 100 ticks, about 4 seconds plus handling time, and then
     * the count starts over.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case WHAT_PROGRESS:
                    progress++;
                    ((ProgressSwitchBinding) binding.progress.firstView)
                            .progressBar.setProgress(progress);
                    // The bar still shows 100 for this tick, and the next tick shows 1, so the bar
                    // never shows 0 while the loop runs.
                    if (progress >= 100) {
                        progress = initialProgress;
                    }
                    // The loop only ends when removeMessages cancels the pending tick.
                    this.sendEmptyMessageDelayed(WHAT_PROGRESS, 40);
                    break;
            }

        }
    };

    @Override
    public ActivityDebugWhatsWebLoadingBinding createBinding(@NonNull LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_debug_whats_web_loading, null, false);
        // id follows each lookup so the exception below can name the first view that was not
        // found.
        int id = R.id.fl_back;
        FrameLayout flBack = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_back);
        if (flBack != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_back);
            if (ivBack != null) {
                id = R.id.iv_help;
                ImageView ivHelp = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_help);
                if (ivHelp != null) {
                    id = R.id.iv_keyboard;
                    ImageView ivKeyboard = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_keyboard);
                    if (ivKeyboard != null) {
                        id = R.id.iv_refresh;
                        ImageView ivRefresh = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_refresh);
                        if (ivRefresh != null) {
                            id = R.id.iv_saved_files;
                            ImageView ivSavedFiles = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_saved_files);
                            if (ivSavedFiles != null) {
                                id = R.id.iv_setting_more;
                                ImageView ivSettingMore = (ImageView) ViewUtils.findChildViewById(view,
                                        R.id.iv_setting_more);
                                if (ivSettingMore != null) {
                                    id = R.id.ll_tool_bar;
                                    ConstraintLayout llToolBar = (ConstraintLayout) ViewUtils.findChildViewById(view,
                                            R.id.ll_tool_bar);
                                    if (llToolBar != null) {
                                        id = R.id.progress;
                                        View progressView = ViewUtils.findChildViewById(view, R.id.progress);
                                        if (progressView != null) {
                                            // The progress view is an included layout. Its
                                            // firstView and secondView are later cast to
                                            // ProgressSwitchBinding and ErrorViewBinding, so the
                                            // included layout must produce those bindings.
                                            ToastOrLoadingBinding progressBinding = ToastOrLoadingBinding.bind(progressView);
                                            id = R.id.re_web;
                                            LinearLayoutCompat reWeb = (LinearLayoutCompat) ViewUtils.findChildViewById(view,
                                                    R.id.re_web);
                                            if (reWeb != null) {
                                                id = R.id.tv_title;
                                                TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                                if (tvTitle != null) {
                                                    // The root must be a RelativeLayout. It is passed
                                                    // twice, as the binding root and as the last
                                                    // argument.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    return new ActivityDebugWhatsWebLoadingBinding(root, flBack, ivBack,
                                                            ivHelp, ivKeyboard, ivRefresh, ivSavedFiles, ivSettingMore,
                                                            llToolBar, progressBinding, reWeb, tvTitle, root);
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
        // a required child view is missing from the inflated layout
        String resourceName = view.getResources().getResourceName(id);
        // Reports the missing child by resource name rather than failing later on a null field.
        throw new NullPointerException(Strings.decrypt("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A local copy keeps the many casts below shorter. It is also the binding the ad
        // callback's closure works with.
        ActivityDebugWhatsWebLoadingBinding binding = this.binding;

        binding.flBack.setOnClickListener(v -> finish());

        // The status bar colour set next only shows when the translucent status flag is cleared.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar_color));
        // Clearing all system UI flags also removes any light-status-bar flag, so status bar icons
        // use their default light colour.
        getWindow().getDecorView().setSystemUiVisibility(0);
        ((NestedScrollView) ((ProgressSwitchBinding) binding.progress.firstView).rootGroup)
                .setVisibility(View.VISIBLE);
        ((FrameLayout) ((ErrorViewBinding) binding.progress.secondView).container).setVisibility(View.GONE);
        ((LinearLayout) binding.progress.rootGroup).setVisibility(View.VISIBLE);
        ((LottieAnimationView) ((ProgressSwitchBinding) binding.progress.firstView).firstView).playAnimation();
        // Only the back control stays visible in the toolbar.
        binding.ivRefresh.setVisibility(View.GONE);
        binding.ivHelp.setVisibility(View.GONE);
        binding.ivKeyboard.setVisibility(View.GONE);
        binding.ivSavedFiles.setVisibility(View.GONE);
        binding.ivSettingMore.setVisibility(View.GONE);
        binding.flBack.setVisibility(View.VISIBLE);
        binding.reWeb.setPadding(0, 0, 0, 0);

        LinearLayoutCompat targetLinear = (LinearLayoutCompat) ((ProgressSwitchBinding) binding.progress.firstView)
                .secondView;

        // The ad slot is shown only when showAd returns true. Otherwise it stays GONE and takes no
        // space.
        boolean isLoadingState = AdHelper.showAd(this, targetLinear);
        targetLinear.setVisibility(isLoadingState ? View.VISIBLE : View.GONE);

        // The callback is a single field on the singleton, so installing it here replaces any
        // other screen's callback. onAdLoaded repeats the show-and-toggle step above; onAdFailed
        // leaves the slot as it is.
        AdManager.getInstance().adLoadCallback = new AdLoadCallback2() {
            @Override
            public void onAdFailed() {
            }

            @Override
            public void onAdLoaded() {
                boolean isLoadingState = AdHelper.showAd(DebugWhatsWebLoadingActivity.this, targetLinear);
                targetLinear.setVisibility(isLoadingState ? View.VISIBLE : View.GONE);

            }


        };
        // The load is started after the callback is in place, so a completed load reaches this
        // screen.
        AdHelper.loadAd(this);

        // Night mode is read once here. It chooses the animation, backgrounds, progress drawable
        // and text colours below.
        boolean isNightMode = AppPreferences.getInstance(this).isNightMode();

        //更新加载动画
        ((LottieAnimationView) ((ProgressSwitchBinding) binding.progress.firstView).firstView)
                .setAnimation(isNightMode ? Strings.decrypt("", "") : Strings.decrypt("", ""));
        ((LottieAnimationView) ((ProgressSwitchBinding) binding.progress.firstView).firstView).playAnimation();

        //设置进度
        ((ProgressSwitchBinding) binding.progress.firstView).progressBar.setProgress(0);
        // The progress count is reset so the loop restarts from 0 when initViews runs.
        progress = initialProgress;

        // 进度
        progressHandler.removeMessages(WHAT_PROGRESS);
        // Pending ticks are removed before the first one is sent, so a second call cannot start a
        // parallel loop that would double the speed.
        progressHandler.sendEmptyMessage(WHAT_PROGRESS);

        // Each branch sets the animation again, replacing the one chosen above, and applies
        // matching colours to the progress and error panels.
        if (!isNightMode) {
            //更新背景颜色
            ((NestedScrollView) ((ProgressSwitchBinding) binding.progress.firstView).rootGroup)
                    .setBackgroundResource(R.color.color_F1F2F6);
            ((LottieAnimationView) ((ProgressSwitchBinding) binding.progress.firstView).firstView)
                    .setAnimation(Strings.decrypt("", ""));
            ((ProgressSwitchBinding) binding.progress.firstView).progressBar
                    .setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_progress_what_web_loading_style));
            ((FrameLayout) ((ErrorViewBinding) binding.progress.secondView).container)
                    .setBackgroundResource(R.color.white);
            ((ErrorViewBinding) binding.progress.secondView).message
                    .setTextColor(ContextCompat.getColor(this, R.color.black_60));

        } else {
            //更新背景颜色
            ((NestedScrollView) ((ProgressSwitchBinding) binding.progress.firstView).rootGroup)
                    .setBackgroundResource(R.color.color_121B22);
            ((LottieAnimationView) ((ProgressSwitchBinding) binding.progress.firstView).firstView)
                    .setAnimation(Strings.decrypt("", ""));
            ((ProgressSwitchBinding) binding.progress.firstView).progressBar
                    .setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_progress_what_web_loading_style_night));
            ((FrameLayout) ((ErrorViewBinding) binding.progress.secondView).container)
                    .setBackgroundResource(R.color.black);
            ((ErrorViewBinding) binding.progress.secondView).message
                    .setTextColor(ContextCompat.getColor(this, R.color.white_60));

        }
    }

    /**
     * Teardown undoes the two pieces of state that initViews leaves running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the callback stops the singleton from holding this activity or calling into it
        // after it is destroyed.
        AdManager.getInstance().adLoadCallback = null;
        // Without this, the self-rescheduling handler would keep posting ticks and touching the
        // binding after destroy.
        progressHandler.removeMessages(WHAT_PROGRESS);
    }

}
