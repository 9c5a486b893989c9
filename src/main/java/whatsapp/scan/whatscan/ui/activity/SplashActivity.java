/*
 * Runs the launch screen: it builds the binding, sets up full screen and theme, stops on a
 * reinstall prompt if the native decoder failed to load, and otherwise plays an animation while a
 * main-thread Handler schedules navigation. Message 102 queues 100 half a second later, 100 calls
 * navigateNext, 103 advances the progress bar and 104 fetches remote prefs when a prompt is
 * pending. navigateNext opens the language, subscription or main screen and finishes. If it runs
 * while paused, it sets skipSplash so that onResume retries. skipSplash and progressHidden survive
 * recreation through saved state.
 */
package whatsapp.scan.whatscan.ui.activity;

import actions.IndexedAction;

import ads.AdLoader2;
import ads3.BannerManager;
import app.ads3.InterstitialAds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.settings.SettingsAdapter;
import app.storage.AppPreferences;
import app.tool.decode.Decoder;
import app.update.AppUpdateChecker;

import binding.ProgressSwitchBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.flutter.encrypt.NativeSplashApi;

import common.Strings;

import helper.AdHelper;
import helpers.ViewUtils;

import listeners.CancelListener;
import listeners.OpenStoreListener;

import config.Prefs;

import reporting.ErrorReporter;

import app.ui.feedback.FetchCallback;
import app.ui.feedback.SplashAnimatorListener;
import app.ui.feedback.SplashRunnable;

import androidx.core.view.WindowInsetsControllerCompat;

import tasks.JumpTask;

import tracking.AdTracker;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ads.flutter.ActivityExtendKt;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.view.LottieNoSaveView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity implements NativeSplashApi {

    /**
     * Set in onCreate only after all three required child views are found.
     */
    public ProgressSwitchBinding binding;
    /**
     * splashDelay is the interval in milliseconds from SettingsAdapter before message 102 fires,
     * and startTime records when that message was scheduled.
     */
    public long splashDelay;
    public long startTime;
    /**
     * skipSplash and progressHidden are restored from saved state; when either is true, onResume
     * navigates straight on. paused is true between onPause and onResume and makes navigateNext
     * defer.
     */
    public boolean progressHidden = false;
    public boolean paused = false;
    public boolean skipSplash = false;
    /**
     * progress runs from 0 to 100 for the progress bar. duration is the total time in milliseconds
     * for a full bar, which message 103 splits into 100 steps.
     */
    public int progress = 0;
    public long duration = 0L;
    /**
     * showAds picks the branch taken in showSplash, and needsPrompt decides whether message 104
     * fetches anything.
     */
    public boolean showAds = false;
    public boolean needsPrompt = false;
    public boolean adRequested = false;

    /**
     * Bound to the main looper, so every message runs on the UI thread and can touch views;
     * onDestroy removes all four message codes.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100: {
                    navigateNext();
                    break;
                }
                // Replaces any pending 100 with one due in 500 ms, so repeated 102 messages push
                // navigation back rather than stacking several navigateNext calls.
                case 102: {
                    handler.removeMessages(100);
                    handler.sendEmptyMessageDelayed(100, 500L);
                    break;
                }
                // Each step adds 1 and reschedules itself after duration/100 ms; for a duration of
                // 3000 that is 30 ms per step, so the bar reaches 100 in about 3 seconds. A
                // duration of 0 or less fills the bar at once and schedules nothing more. With
                // progressHidden set, the bar is hidden but its value still advances.
                case 103: {
                    if(duration <= 0L) {
                        progress = 100;
                    }else{
                        progress++;
                    }
                    if(progressHidden){
                        binding.progressBar.setVisibility(View.GONE);
                    }
                    binding.progressBar.setProgress(progress);
                    if(progress < 100) {
                        sendEmptyMessageDelayed(103, duration / 100L);
                    }
                    break;
                }
                // Fires 10 seconds after onCreate schedules it. It fetches only if needsPrompt is
                // still true at that moment, and it hands this activity to the FetchCallback.
                case 104: {
                    if(needsPrompt){
                        LogHelper.logToFile(Strings.decode("", ""));
                        Prefs.getInstance().fetch(MyApp.appContext, new FetchCallback(SplashActivity.this));
                    }
                }
            }
        }
    };
    public boolean finished = false;
    public boolean delayedStart = false;

    /**
     * With ads on, it asks for consent and attaches a JumpTask to the activity. Otherwise it runs
     * a SplashRunnable 500 ms later on the root view, or at once when there is no binding or root
     * yet, and then sets delayedStart.
     */
    public void showSplash() {
        LogHelper.logDebug(Strings.decode("", ""));
        if(showAds) {
            requestConsentIfNeeded();
            ActivityExtendKt.attachToActivity(this,
                    new JumpTask(this,3));
        }else{
            SplashRunnable runnable = new SplashRunnable(this, 1);
            ProgressSwitchBinding currentBinding = this.binding;
            ViewGroup root;
            if (currentBinding != null && (root = (ConstraintLayout) currentBinding.rootGroup) != null) {
                root.postDelayed(runnable, 500L);
            } else {
                runnable.run();
            }
            delayedStart = true;
        }
    }

    /**
     * Cancels any further 103 progress steps and hides the bar; the current progress value is left
     * unchanged.
     */
    public void stopLoading() {
        handler.removeMessages(103);
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * The privacy dialog is shown only when the tutorial is not due, ads are not disabled and
     * BannerManager has no bottom banner; both showSplash and navigateNext call this method.
     */
    public final void requestConsentIfNeeded(){
        AppPreferences prefs = AppPreferences.getInstance(this);
        boolean showPrompt = !prefs.shouldShowTutorial(this) && !AdLoader2.isDisabled()
                && BannerManager.getInstance().bottomAd == null;
        if(showPrompt) {
            ViewUtils.showPrivacyDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // should finish if is not task root
        if (!isTaskRoot()) {
            LogHelper.logToFile(Strings.decode("", ""));
            finish();
            return;
        }
        // showPrompt stays false unless the preference checks further down set it, and its final
        // value is copied into needsPrompt.
        boolean showPrompt = false;
        try {
            // The update check runs before any view is built; a failure is only logged, and
            // startup continues.
            AppUpdateChecker.UpdateConfig config = new AppUpdateChecker.UpdateConfig();
            config.serverUrl = Strings.decode("", "");
            AdLoader2.defaultLabel();
            AppUpdateChecker.checkForUpdate(this, config);
        } catch (Exception e) {
            LogHelper.logError(e);
        }
        LogHelper.logToFile(Strings.decode("", ""));
        // The flags must be restored before the layout work below, because they decide whether the
        // animation runs and whether onResume navigates at once.
        if (savedInstanceState != null) {
            skipSplash = savedInstanceState.getBoolean(Strings.decode("", ""));
            progressHidden = savedInstanceState.getBoolean(Strings.decode("", ""));
        }
        // id always holds the view currently being looked up, so the exception at the end of the
        // method names whichever required view is missing.
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int id = R.id.fl_splash;
        FrameLayout splashLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_splash);
        if (splashLayout != null) {
            id = R.id.iv_loading;
            LottieNoSaveView loadingView = (LottieNoSaveView) ViewUtils.findChildViewById(view, R.id.iv_loading);
            if (loadingView != null) {
                id = R.id.progress;
                ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.progress);
                if (progressBar != null) {
                    binding = new ProgressSwitchBinding((ConstraintLayout) view, splashLayout, loadingView, progressBar, 0);
                    // requestWindowFeature has to come before setContentView, which is why it runs
                    // here. It is skipped when the activity is recreated with skipSplash set.
                    if (!skipSplash) {
                        try {
                            requestWindowFeature(Window.FEATURE_NO_TITLE);
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } catch (Exception ignored) {
                            LogHelper.logError(ignored);
                        }
                    }
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // support display cut out
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            getWindow().setAttributes(params);
                        }
                    } catch (Exception ignored) {
                        LogHelper.logError(ignored);
                    }
                    // The theme is chosen from the stored night-mode preference and applied before
                    // setContentView.
                    AppPreferences appPrefs = AppPreferences.getInstance(this);
                    if(appPrefs.isNightModeActive(this)){
                        setTheme(R.style.BaseDarkTheme);
                    }else{
                        setTheme(R.style.BaseLightTheme);
                    }

                    setContentView((ConstraintLayout) binding.rootGroup);
                    Strings.decode("", "");
                    // Registers this activity as the NativeSplashApi instance; onDestroy sets it
                    // back to null, so the shared reference does not outlive the activity.
                    NativeSplashApi.Companion.setInstance(this);
                    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), (ConstraintLayout) binding.rootGroup);
                    controller.hide(7);
                    controller.setSystemBarsBehavior(2);
                    boolean loaded = Decoder.loaded;
                    // If the native decoder did not load, the error is reported and a
                    // non-cancelable dialog offers to open the store listing. onCreate then
                    // returns early, so no animation, consent request or navigation is ever
                    // scheduled.
                    if (!loaded) {
                        ErrorReporter.report(getApplicationContext(), "load zoe error", getPackageName());
                        AlertDialog.Builder dialog = new AlertDialog.Builder(SplashActivity.this);
                        String url = "https://play.google.com/store/apps/details?id=whatsapp.web.whatscan.whatsweb.qrscan";
                        dialog.setMessage(R.string.reinstall_tip)
                                .setPositiveButton(R.string.action_ok, new OpenStoreListener(url, SplashActivity.this))
                                .setNegativeButton(R.string.action_cancel, new CancelListener())
                                .setCancelable(false)
                                .create()
                                .show();
                        return;
                    }
                    // skip splash or start the splash animation
                    if (skipSplash) {
                        ((LottieNoSaveView) binding.secondView).setVisibility(View.GONE);
                    } else {
                        if(savedInstanceState == null) {
                            String key = Strings.decode("", "");
                            // On a fresh start only: when AdTracker is in state 1 and the stored
                            // flag under the key built from it is true, the state is reset to 0,
                            // with a log entry before and after.
                            if (AdTracker.state == 1) {
                                String prefKey = AdHelper.buildKey(key);
                                if (PreferenceStore.getInstance().getPreferences(this).getBoolean(prefKey, false)) {
                                    LogHelper.logPlainPair(AdTracker.TAG, Strings.decode("", ""));
                                    AdTracker.state = 0;
                                    LogHelper.logPlainPair(AdTracker.TAG, Strings.decode("", ""));
                                }
                            }
                        }
                        if(AdTracker.shouldTrack()) {
                            Event.getInstance().registerReceiver(this, new IndexedAction(this, 21),
                                    Strings.decode("", ""));
                        }
                        AppPreferences prefs = AppPreferences.getInstance(this);
                        if(!prefs.shouldShowTutorial(this)) {
                            // The -100 default makes valueUnset true only when no int is stored
                            // under that key. Both values are logged before showPrompt is decided.
                            boolean valueUnset = Prefs.getInstance().getInt(this, Strings.decode("", ""), -100) == -100;
                            boolean showTutorial = prefs.shouldShowTutorial(this);
                            LogHelper.logToFile(Strings.decode("", "") + valueUnset + Strings.decode("", "") + showTutorial);
                            if(valueUnset && showTutorial){
                                showPrompt = true;
                            }
                            needsPrompt = showPrompt;
                            if(showPrompt) {
                                LogHelper.logToFile(Strings.decode("", ""));
                                // Message 104 then waits 10 seconds (10 * 1000 ms) before fetching
                                // remote prefs.
                                handler.sendEmptyMessageDelayed(104, 10 * 1000L);
                            }
                        }

                        // The animation asset and the background colour both follow night mode, so
                        // the dark variant plays on black and the light one on white.
                        boolean darkTheme = AppPreferences.getInstance(this).isNightModeActive(this);
                        (((LottieNoSaveView) binding.secondView))
                            .setAnimation(darkTheme ? Strings.decode("", "") : Strings.decode("", ""));
                        ((ConstraintLayout) binding.rootGroup).setBackgroundResource(darkTheme ? R.color.black : R.color.white);
                        LottieAnimationView animationView = (LottieNoSaveView) binding.secondView;
                        // The listener receives this activity's animation events; onDestroy
                        // removes all animator listeners again.
                        animationView.addAnimatorListener(new SplashAnimatorListener(this));
                        ((LottieNoSaveView) binding.secondView).playAnimation();
                        SettingsAdapter settingsAdapter = SettingsAdapter.getInstance();
                        // Navigation timing: 102 fires after splashDelay, then 100 about 500 ms
                        // later. For example, an interval of 2000 ms reaches navigateNext at about
                        // 2500 ms, unless a SplashAnimatorListener or another path gets there
                        // first.
                        splashDelay = settingsAdapter.getIntervalMs(this);
                        startTime = System.currentTimeMillis();
                        handler.sendEmptyMessageDelayed(102, splashDelay);
                        ViewUtils.logEvent(SplashActivity.this,
                                Strings.decode("", ""), Strings.decode("", ""));
                    }
                    return;
                }
            }
        }
        // Reached only when one of the three required child views was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    /**
     * Clears the shared instance, resets AdTracker.count and detaches animator listeners. It also
     * removes all four message codes so that no queued navigation or progress step runs on a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeSplashApi.Companion.setInstance(null);
        if(AdTracker.count > 0) {
            AdTracker.count = 0;
            LogHelper.logPlainPair(AdTracker.TAG, Strings.decode("", ""));
        }
        if(binding != null) {
            if (binding.secondView != null)
                (((LottieNoSaveView) binding.secondView)).removeAllAnimatorListeners();
        }
        handler.removeMessages(100);
        handler.removeMessages(102);
        handler.removeMessages(103);
        handler.removeMessages(104);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ignore the back key on the splash screen
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets paused, so a navigateNext fired from the Handler while the activity is in the
     * background defers to onResume instead of starting a screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AdTracker.track(this, Strings.decode("", ""));
        // check skip splash
        paused = false;
        // paused is cleared first so that the navigateNext call below can proceed. skipSplash here
        // is either restored state or was set by an earlier deferred navigateNext.
        if (skipSplash || progressHidden) {
            LogHelper.logToFile(Strings.decode("", ""));
            navigateNext();
        }
    }

    public final void navigateNext() {
        // Deferred: setting skipSplash makes the next onResume call this method again.
        if (paused) {
            skipSplash = true;
            LogHelper.logToFile(Strings.decode("", ""));
            return;
        }
        requestConsentIfNeeded();
        // showPolicy decides two things: whether an interstitial placement is requested, and
        // whether the subscription screen opens instead of the main screen.
        boolean showPolicy = PolicyUtils.shouldShowPolicy(this);
        if(showPolicy) {
            InterstitialAds.showPlacementAd(this, Strings.decode("", ""));
        }
        AppPreferences prefs = AppPreferences.getInstance(this);
        // When the tutorial is due, the language choice screen opens; otherwise the subscription
        // or main screen opens, depending on showPolicy.
        if (prefs.shouldShowTutorial(this)) {
            Intent loginIntent = new Intent(this, LanguageChoiceActivity.class);
            startActivity(loginIntent);
        } else {
            if (prefs.shouldShowTutorial(this)) {
                prefs.flagged = true;
                prefs.lastLanguage = 2;
                prefs.save(this, false);
            }

            if(showPolicy) {
                SubscribeActivity.start(this, Strings.decode("", ""));
            }else{
                Intent loginIntent = new Intent(this, MainActivity.class);
                startActivity(loginIntent);
            }
        }
        // Every path that is not deferred finishes the activity. skipSplash is cleared afterwards,
        // so it is not saved or acted on as true again.
        finish();
        finished = true;
        skipSplash = false;
        LogHelper.logDebug(Strings.decode("", "") + AdLoader2.isDisabled());
    }
    
    /**
     * Saves the two flags that onCreate restores, so a recreated splash skips the animation and,
     * if either flag was set, onResume navigates at once.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(Strings.decode("", ""), skipSplash);
        outState.putBoolean(Strings.decode("", ""), progressHidden);
    }

}
