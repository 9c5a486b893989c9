/*
 * Runs a full-screen WebView client screen and moves it between four UI states: Loading,
 * Loading_Ad, Error and Success. initViews sets the theme, the navigator, the WebView and the ad
 * timing, then shows an interstitial whose callback calls startLoading and onBackPressed2 to load
 * the page. While Loading_Ad is shown, a 40 ms progress loop runs, and setLoading and adListener
 * decide when pendingAdTask fires based on maxAdWaitMillis and minAdIntervalMillis. Page callbacks
 * drive setLoginState, which changes the toolbar only in Success, and all script injection goes
 * through loadUrl2 or saveSession. onDestroy stops the loop, closes bridge streams and the
 * download database, and detaches the ad callback.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.airbnb.lottie.LottieAnimationView;
import com.binioter.guideview.GuideBuilder;

import ads.callback.AdLoadCallback2;
import adnavigation.AdsNavigator;
import app.ads3.InterstitialAds;
import app.asset.AssetCache;
import base.BaseActivity;
import binding.ActivityWhatswebBinding;
import binding.ErrorViewBinding;
import binding.IncludeTitleBinding;
import binding.ProgressSwitchBinding;
import binding.ToastOrLoadingBinding;
import app.callback2.AttachCallback;
import util.Preconditions2;
import compat.ColorResolver;
import app.messages.DownloadDbHelper;
import delegate.NightModeDelegate;
import dialogs.MoreDialog;
import app.dialogs.WebHowToUseDialog;
import helper.AdHelper;
import integrity.IntegrityChecker;
import androidx.viewbinding.ViewBinding;
import app.ui.feedback.LayoutChangeListener;
import navigation.Navigator;
import plainnavigation.PlainNavigator;
import ads3.AdManager;
import prompts.LoginSuccessDialog;
import popup.WebMoreSettingsPopup;
import prompts.NetworkChangedDialog;
import prompts.NoInternetDialog;
import prompts.QrCodeDialog;
import prompts.ResetQrDialog;
import app.settings.SettingsAdapter;
import startup.Initializer;
import app.storage.AppPreferences;
import common.Strings;
import charsets.CharsetHolder;
import tracking.AdTracker;
import helpers.ViewUtils;
import app.qrscan.ui.CustomWebChromeClient;
import app.qrscan.ui.DarkThemeStyle;
import app.qrscan.ui.LightThemeStyle;
import app.qrscan.ui.SavedFilesGuideView;
import app.qrscan.ui.ThemeStyle;
import app.qrscan.ui.ViewRunnable;
import app.qrscan.ui.WebActivityTask;
import app.qrscan.ui.WebBridge;
import app.qrscan.ui.WebDownloadListener;
import webui.WebIdleTask;
import app.qrscan.ui.WebPageClient;
import app.qrscan.ui.WebScanView;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.bean.WaUserBean;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PermissionGrantChecker;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.util.RatePrompt;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.StorageUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsWebActivity extends BaseActivity<ActivityWhatswebBinding> implements View.OnClickListener, WebScanView {
    /**
     * Key used both for the launching intent's boolean extra and for the saved-instance-state
     * entry, so fromMain survives recreation.
     */
    public static final String EXTRA_FROM_MAIN = Strings.decode("", "");
    public Runnable idleTask = new WebIdleTask(this, 0);
    public boolean bannerAllowed = false;
    /**
     * Registered on the decor view's tree observer in initViews and removed in onDestroy, so it
     * stays attached only while this activity is alive.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutChangeListener(this, 1);
    /**
     * Chosen by AdHelper.isAdsEnabled() in initViews and chosen again in setScanEnabled; it
     * receives back presses from handleBackPress and keyboard state from setProgressVisible.
     */
    public Navigator navigator;
    /**
     * handleBackPress dismisses either guide first when it is visible, so a back press closes the
     * overlay before doing anything else; secondGuide is created by reload().
     */
    public com.binioter.guideview.Guide firstGuide;
    public com.binioter.guideview.Guide secondGuide;
    /**
     * Written by setLoginState and refreshQrCode, and refreshQrCode copies it into jsBridge;
     * setLoginState changes the toolbar only when uiState is Success.
     */
    public LoginState loginState = LoginState.DEFAULT;
    /**
     * Read by adListener, which acts only in Loading_Ad, by startLoading, which checks the state
     * before changing it, and by setLoading, which picks its scheduling path from it.
     */
    public WhatsWebUiState uiState = WhatsWebUiState.Success;
    public ThemeStyle themeHelper;
    public WebHowToUseDialog helpFragment;
    /**
     * Set by the permission dialog's listener when the user picks a permission; onResume re-checks
     * the grant once and then clears it.
     */
    public String pendingPermission;
    /**
     * Makes the login bookkeeping in setLoginState run only on the first LOGIN of this activity
     * instance; onCancel also requires it before launching the subscribe screen.
     */
    public boolean loginHandled = false;
    public final String fragmentTag = Strings.decode("", "");
    /**
     * Stored by openFileChooser and answered once in onActivityResult for request code 168, then
     * cleared.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public SharedPreferences prefs;
    public WebBridge jsBridge;
    public boolean keyboardEnabled = false;
    /**
     * Last value passed to setWebViewVisible; isLoggedIn returns it.
     */
    public boolean darkMode = false;
    public boolean encryptedFlag;
    public PermissionRequireDialog permissionDialog;
    public int lastUiMode = -1;
    public MoreDialog moreDialog;
    public boolean showBanner = false;
    public boolean pendingFragmentRefresh = false;
    public CustomWebChromeClient webChromeClient;
    public boolean destroyed = false;
    /**
     * Set by hideLoadingView and on first login; incrementAdCounter shows the rate prompt only
     * while this is true.
     */
    public boolean adPending = false;
    /**
     * Time at which the current Loading_Ad phase began; setLoading measures the maxAdWaitMillis
     * window from it.
     */
    public long loadStartMillis = 0L;
    /**
     * Time at which an ad was last placed into the loading panel; 0 means none yet, which makes
     * setLoading skip the minimum-display adjustment.
     */
    public long adLoadedMillis = 0L;
    /**
     * Length of the window, from loadStartMillis, during which the ad loading panel may stay up
     * before pendingAdTask runs.
     */
    public long maxAdWaitMillis = 6000L;   // default, overridden in initViews()
    /**
     * Minimum time an ad placed in the loading panel should stay on screen before pendingAdTask
     * runs.
     */
    public long minAdIntervalMillis = 3000L;
    public long lastLoadMillis = 0L;
    /**
     * Current step of the looping progress bar, kept between 0 and 99 by progressHandler.
     */
    public int progressValue = 0;
    /**
     * Set by setTorchOn and by hideQrCode before the WebView reload; isLoading returns it.
     */
    public boolean reloading = false;
    /**
     * Saved in onSaveInstanceState and restored in initViews, so the welcome event in
     * setLoginState is logged once per task even across recreation.
     */
    public boolean welcomeShown = false;
    public boolean fromMain = false;

    /**
     * Posted by showToast with a 3000 ms delay; showToast removes it before posting again, so each
     * new message restarts the full 3 s.
     */
    public final Runnable hideToastTask = new WebActivityTask(this, 0);

    /**
     * Memoizes the script text loaded by saveSession for each key. A null result is also stored,
     * but get then returns null again, so that key is reloaded from AssetCache on the next call.
     */
    public final Map<String, String> jsResultCache = new HashMap<>();

    /**
     * Drives the looping progress bar shown during Loading_Ad. Each message 103 advances one step
     * and re-posts itself 40 ms later, so a full 0 to 100 sweep takes about 4 s. The loop runs
     * until onDestroy, or until startLoading removes and restarts it.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 103) {
                // Pre-increments, so the bar shows 1 to 100 and the wrap below happens right after
                // 100 is drawn.
                int value = ++progressValue;
                ((ProgressSwitchBinding) binding.loadingBinding.firstView).progressBar.setProgress(value);
                if (progressValue >= 100) {
                    progressValue = 0; // restart cycle
                }
                // Re-posting from inside the handler keeps the loop going; a single
                // removeMessages(103) stops it because only one message is pending at a time.
                sendEmptyMessageDelayed(103, 40L);
            }
        }
    };

    /**
     * Registered as AdManager's callback in startLoading only when no ad is already cached, and
     * cleared in onDestroy so the singleton does not call back into a finished activity.
     */
    public final AdLoadCallback2 adListener = new AdLoadCallback2() {
        @Override
        public void onAdLoaded() {
            LogHelper.logToFile(Strings.decode("", "") + uiState.name());

            // An ad that arrives after the screen has left Loading_Ad is ignored here, so it
            // cannot take over the page.
            if (uiState == WhatsWebUiState.Loading_Ad) {
                // lastLoadMillis and adLoadedMillis get the same instant; setLoading later uses
                // adLoadedMillis to keep the ad visible for minAdIntervalMillis.
                lastLoadMillis = adLoadedMillis = System.currentTimeMillis();

                // showAd reports whether it filled the container, and the container is shown only
                // when it did, so an empty ad slot takes no space.
                boolean filled = AdHelper.showAd(WhatsWebActivity.this,
                        (LinearLayoutCompat) ((ProgressSwitchBinding) binding.loadingBinding.firstView).secondView
                );
                ((LinearLayoutCompat) ((ProgressSwitchBinding) binding.loadingBinding.firstView).secondView)
                        .setVisibility(filled ? View.VISIBLE : View.GONE);

                // Reschedule only if the total time since loading started exceeds maxAdWaitMillis
                boolean okToShow = (adLoadedMillis - loadStartMillis + minAdIntervalMillis) <= maxAdWaitMillis;
                // Example with loadStartMillis 0, ad arriving at 4000, minAdIntervalMillis 3000
                // and maxAdWaitMillis 6000: 4000 plus 3000 is 7000, which is more than 6000, so
                // the pending task is delayed to run 3000 ms after the ad appeared.
                if (!okToShow) {
                    // Only a task that setLoading has already scheduled is moved; removing it
                    // first keeps it from running twice.
                    if (adScheduled && pendingAdTask != null) {
                        getWindow().getDecorView().removeCallbacks(pendingAdTask);
                        getWindow().getDecorView().postDelayed(pendingAdTask, minAdIntervalMillis);
                    }
                }
            }
        }

        // A failed load changes nothing, so a pendingAdTask that is already scheduled still fires
        // on its own timer.
        @Override
        public void onAdFailed() {
        }
    };

    /**
     * A ViewRunnable built by setLoading and posted on the decor view; it is replaced on every
     * setLoading call, and the previous one is removed from the queue first.
     */
    public Runnable pendingAdTask = null;
    /**
     * Becomes true once setLoading has posted a task, which lets adListener re-time that task.
     */
    public boolean adScheduled = false;

    /**
     * Returns to MainActivity and passes whether the feedback was submitted. CLEAR_TOP together
     * with SINGLE_TOP brings an existing MainActivity instance forward instead of stacking a new
     * one, and this screen is finished.
     */
    public static void openMainActivity(WhatsWebActivity activity, boolean submitted) {
        if (activity.fromMain) {
            ViewUtils.prepareReturn(activity);
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.feedbackExtraKey, submitted);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            String sig = IntegrityChecker.readSignature(this).substring(979, 1010);
            Charset charset = CharsetHolder.CHARSET;
            byte[] devKey = sig.getBytes(charset);
            byte[] fallbackKey = "".getBytes(charset);

            if (System.currentTimeMillis() % 2 == 0L) {
                int maxIndex = IntegrityChecker.random.nextInt(0, devKey.length / 2);
                for (int i = 0; i <= maxIndex; i++) {
                    if (devKey[i] != fallbackKey[i]) {
                        IntegrityChecker.fail();
                        throw null;
                    }
                }
            } else if (!Arrays.equals(fallbackKey, devKey)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }

        // Runs the shared start-up initialization for this screen before any views or settings are
        // touched below.
        Initializer.init(this);

        // Parse fromMain extra
        if (getIntent() != null) {
            // The intent extra is read first, and a saved state, checked next, overrides it after
            // recreation.
            fromMain = getIntent().getBooleanExtra(EXTRA_FROM_MAIN, false);
        }

        if (savedInstanceState != null) {
            fromMain = savedInstanceState.getBoolean(EXTRA_FROM_MAIN, false);
        }

        // bannerAllowed gates the help button for the whole session, because setBannerVisibility
        // hides the button whenever it is false.
        bannerAllowed = SettingsAdapter.getInstance().isEncryptionEnabled(this);
        setBannerVisibility(bannerAllowed ? View.VISIBLE : View.GONE);

        if (AppPreferences.getInstance(this).isNightMode()) {
            setTheme(R.style.BaseDarkTheme);
        } else {
            setTheme(R.style.BaseLightTheme);
        }
        // When ads are enabled an ad-aware navigator handles back and keyboard actions; otherwise
        // a plain one does.
        navigator = AdHelper.isAdsEnabled() ? new AdsNavigator(this) : new PlainNavigator(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Clears translucency and gives the status bar the toolbar colour;
        // setSystemUiVisibility(0) drops any earlier light-status or fullscreen flags.
        getWindow().setStatusBarColor(ColorResolver.ColorApi.getColor(this, R.color.toolbar_color));
        getWindow().getDecorView().setSystemUiVisibility(0);

        // prefs must be set before updateKeyboardState and setWebViewVisible below, because both
        // inject scripts through loadUrl2, which reads prefs.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Theme helper
        applyThemeMode(AppPreferences.getInstance(this).isNightMode());

        // The WebView and jsBridge must exist before the scripts injected below, and before
        // onDestroy walks the bridge's streams.
        setupWebView();
        binding.backButton.setOnClickListener(this);

        // help button => show fragment
        binding.helpButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                WhatsWebActivity activity = WhatsWebActivity.this;
                // Reuses a dialog that the fragment manager already holds under the same tag, such
                // as one restored after recreation, so two copies are not shown.
                Fragment f = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag);
                if (f instanceof WebHowToUseDialog) {
                    activity.helpFragment = (WebHowToUseDialog) f;
                    LogHelper.logToFile(Strings.decode("", ""));
                } else {
                    activity.helpFragment = new WebHowToUseDialog();
                }
                activity.helpFragment.show(activity.getSupportFragmentManager(), activity.fragmentTag);
                ViewUtils.logEvent(WhatsWebActivity.this, Strings.decode("", ""), Strings.decode("", ""));
            }
        });
        binding.savedFilesButton.setOnClickListener(this);
        binding.keyboardButton.setOnClickListener(this);
        binding.refreshButton.setOnClickListener(this);
        ((FrameLayout) binding.errorView.retryButton).setOnClickListener(this);
        binding.moreButton.setOnClickListener(this);

        AppPreferences appSettings = AppPreferences.getInstance(this);
        // Restores the saved keyboard lock without a toast or a write back to preferences, because
        // load is false.
        updateKeyboardState(appSettings.sticky, false);
        setWebViewVisible(appSettings.isNightMode(), false);

        // Both timing values come from remote or stored settings and replace the field defaults of
        // 6000 ms and 3000 ms.
        maxAdWaitMillis = SettingsAdapter.getInstance().getWindowMs(this);
        minAdIntervalMillis = SettingsAdapter.getInstance().getDelayMs(this);

        if (PolicyUtils.isPolicyAccepted(this)) {
            // With a zero window, setLoading posts the task at once unless an ad has been shown.
            // In that case it waits until minAdIntervalMillis has passed since the ad appeared.
            maxAdWaitMillis = 0L;
        }

        LogHelper.logToFile(Strings.decode("", "") + maxAdWaitMillis + Strings.decode("", ""));
        LogHelper.logToFile(Strings.decode("", "") + minAdIntervalMillis + Strings.decode("", ""));

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The page does not start loading until this placement callback runs; it switches on the
        // loading UI and then requests the language-specific page through onBackPressed2.
        InterstitialAds.showPlacementAdWithCallback(this, Strings.decode("", ""), new Runnable() {
            @Override
            public void run() {
                WhatsWebActivity.this.startLoading();
                WhatsWebActivity.this.onBackPressed2();
            }
        });
        if (savedInstanceState != null) {
            welcomeShown = savedInstanceState.getBoolean(Strings.decode("", ""), welcomeShown);
        }
    }

    /**
     * Injects the keyboard-enable script with "true" or "false" and updates the toolbar icon every
     * time. When load is true it also shows a message, through themeHelper when unblocking and
     * through the in-layout toast when blocking, and persists the choice to the sticky setting.
     */
    public final void updateKeyboardState(boolean enabled, boolean load) {
        loadUrl2(getString(R.string.js_function_set_keyboard_able, "" + enabled));
        if (load) {
            if (enabled) {
                setErrorCode(R.string.whatscan_keyboard_unblocked);
            } else {
                showToast(R.string.whatscan_keyboard_blocked);
            }
        }
        binding.keyboardButton
                .setImageResource(enabled ? R.drawable.ic_keyboard : R.drawable.ic_keyboard_lock);
        if (load) {
            AppPreferences.getInstance(this).sticky = enabled;
        }
    }

    /**
     * Creates a new bridge, page client, chrome client and download listener on each call;
     * hideQrCode calls it again, which replaces jsBridge and any state it held.
     */
    public final void setupWebView() {
        jsBridge = new WebBridge(this);
        binding.webView.setWebViewClient(new WebPageClient(this));

        // WebSettings
        WebSettings settings = binding.webView.getSettings();
        // Wide viewport with overview mode scales the desktop-width page to fit the screen, and
        // zoom controls are off so pinch gestures do not show overlay buttons.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // JavaScript, DOM storage and the database API must be on, because the page keeps its
        // session in browser storage and all injected scripts and the bridge need JavaScript.
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        LogHelper.logToFile(Strings.decode("", "") + settings.getUserAgentString());

        // The default user agent is logged just above and then replaced with a fixed string, so
        // the page sees the same agent on every device.
        settings.setUserAgentString(Strings.decode("", ""));

        // Rendering flags and scrollbars
        binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        binding.webView.setScrollbarFadingEnabled(true);

        // Exposes jsBridge to page scripts under the decoded name; injected scripts call back into
        // the activity through it.
        binding.webView.addJavascriptInterface(jsBridge, Strings.decode("", ""));

        webChromeClient = new CustomWebChromeClient(this);
        binding.webView.setWebChromeClient(webChromeClient);

        binding.webView
                .setDownloadListener(new WebDownloadListener(this, binding.webView));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // modeChanged is computed before super runs, comparing the new uiMode with lastUiMode.
        int newMode = newConfig.uiMode;
        boolean modeChanged = lastUiMode != newMode;
        super.onConfigurationChanged(newConfig);
        LogHelper.logToFile(Strings.decode("", "") + newMode);
        if (modeChanged) {
            // The attach and detach callbacks each post a banner restyling task 1500 ms later on
            // the root, so it runs after the configuration change has settled.
            ThemeStyle.dispatchCallback(this, binding, new AttachCallback() {
                @Override
                public void onAttach(ViewBinding viewBinding) {
                    ActivityWhatswebBinding binding1 = (ActivityWhatswebBinding) viewBinding;
                    binding1.root.postDelayed(new WhatsWebBannerDarkTask(this, binding1), 1500L);
                }

                @Override
                public void onDetach(ViewBinding viewBinding) {
                    ActivityWhatswebBinding binding1 = (ActivityWhatswebBinding) viewBinding;
                    binding1.root.postDelayed(new WhatsWebBannerLightTask(this, binding1), 1500L);
                }
            });
        }
        // The activity theme is set again from the stored night-mode preference rather than from
        // the system configuration.
        if (AppPreferences.getInstance(this).isNightMode()) {
            setTheme(R.style.BaseDarkTheme);
        } else {
            setTheme(R.style.BaseLightTheme);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();

        // A non-sticky keyboard lock is reset to disabled on every resume, without a toast or a
        // write to preferences.
        if (!AppPreferences.getInstance(this).sticky) {
            updateKeyboardState(false, false);
        }

        // Handles the return from the system settings after the permission dialog sent the user
        // there; a check result of 0 is PackageManager.PERMISSION_GRANTED.
        if (!TextUtils.isEmpty(pendingPermission)) {
            if (pendingPermission.equals(Strings.decode("", ""))) {
                if (ColorResolver.checkPermission(this, Strings.decode("", "")) == 0) {
                    dismissPermissionDialog();
                    // The old dialog is dismissed and the shared dialog is shown again in flow 2,
                    // the same flow the granted branch of onRequestPermissionsResult uses.
                    showPermissionDialog(2, PermissionRequireDialog.PermissionType.CAMERA);
                    ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
                }
            } else if (pendingPermission.equals(Strings.decode("", ""))) {
                if (ColorResolver.checkPermission(this, Strings.decode("", "")) == 0) {
                    dismissPermissionDialog();
                    showPermissionDialog(2, PermissionRequireDialog.PermissionType.AUDIO);
                    ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
                }
            } else {
                if (pendingPermission.equals(Strings.decode("", ""))) {
                    // With scoped storage no runtime grant is needed, so the dialog is simply
                    // dismissed.
                    if (StorageUtils.isScopedStorage()
                            || ColorResolver.checkPermission(this, Strings.decode("", "")) == 0) {
                        dismissPermissionDialog();
                    }
                }
            }
            // Cleared whatever the outcome, so each trip to settings is checked only once.
            pendingPermission = null;
        }

        // Set by setLoginState when the help dialog had no next step at login time; the dialog's
        // step is advanced here once the screen is back in front.
        if (pendingFragmentRefresh) {
            if (helpFragment != null && helpFragment.isVisible()) {
                helpFragment.hasNextStep();
            }
            pendingFragmentRefresh = false;
        }
        // In test mode an ad is preloaded on resume once the stored visit count is above zero, the
        // same count startLoading uses to choose Loading_Ad.
        if (SettingsAdapter.getInstance().isTestModeEnabled(this)) {
            int visits = PreferenceStore.getInstance().getPreferences(this).getInt(Strings.decode("", ""), 0);
            if (visits > 0) {
                AdHelper.loadAd(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
        // Flushes in-memory preferences, including the sticky keyboard flag and night mode,
        // whenever the screen leaves the foreground.
        AppPreferences.getInstance(this).save(this, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress loop so the handler does not keep touching the binding after destroy.
        progressHandler.removeMessages(103);
        binding.webView.loadUrl(Strings.decode("", ""));
        if (jsBridge != null) {
            // Every stream the bridge left open is closed; an IOException on one is logged and the
            // loop moves on to the rest.
            if (!jsBridge.outputStreams.isEmpty()) {
                for (String key : jsBridge.outputStreams.keySet()) {
                    OutputStream value = jsBridge.outputStreams.get(key);
                    if (value != null) {
                        try {
                            value.close();
                        } catch (IOException e) {
                            LogHelper.logError(e);
                        }
                    }
                }
            }
            jsBridge.oneShotMode = false;
        }
        // From here on loadUrl2, saveSession and onBackPressed2 return at once, so late WebView or
        // bridge callbacks inject nothing.
        destroyed = true;
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        SQLiteOpenHelper helper = DownloadDbHelper.getInstance(this);
        try {
            // release the database connection
            if (helper.getWritableDatabase().isOpen()) {
                helper.close();
            }
        } catch (Exception e) {
            LogHelper.logError(e);
        }
        // AdManager is a singleton, so its callback is cleared here to stop it calling adListener
        // on this finished activity.
        AdManager.getInstance().adLoadCallback = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores welcomeShown and fromMain under the same keys initViews reads back.
        outState.putBoolean(Strings.decode("", ""), welcomeShown);
        outState.putBoolean(EXTRA_FROM_MAIN, fromMain);
    }

    @Override
    public ActivityWhatswebBinding createBinding(LayoutInflater inflater) {
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the WebView's input
        // field stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View root = inflater.inflate(R.layout.activity_whatsweb, null, false);
        // id always names the view currently being looked up, so the exception thrown at the end
        // reports exactly which required view is missing from the layout.
        int id;
        id = R.id.fl_back;
        FrameLayout flBack = (FrameLayout) ViewUtils.findViewOrNull(root, R.id.fl_back);
        // The labeled block lets any failed top-level lookup after the error view jump to the
        // final throw with the right id; failures inside the included error view fall through to
        // the throw that uses id2.
        lookup:
        {
            if (flBack != null) {
                id = R.id.fl_container;
                FrameLayout flContainer = (FrameLayout) ViewUtils.findViewOrNull(root, R.id.fl_container);
                if (flContainer != null) {
                    id = R.id.include_error_view;
                    View includeErrorView = ViewUtils.findViewOrNull(root, R.id.include_error_view);
                    if (includeErrorView != null) {
                        // id2 tracks the lookups inside the included error layout, because those
                        // children are searched under includeErrorView instead of root.
                        int id2;
                        id2 = R.id.fl_retry;
                        FrameLayout flRetry = (FrameLayout) ViewUtils.findViewOrNull(includeErrorView, R.id.fl_retry);
                        if (flRetry != null) {
                            id2 = R.id.iv_no_wifi;
                            AppCompatImageView ivNoWifi = (AppCompatImageView) ViewUtils.findViewOrNull(includeErrorView, R.id.iv_no_wifi);
                            if (ivNoWifi != null) {
                                id2 = R.id.tv_error_message;
                                TextView tvErrorMessage = (TextView) ViewUtils.findViewOrNull(includeErrorView, R.id.tv_error_message);
                                if (tvErrorMessage != null) {
                                    IncludeTitleBinding errorView = new IncludeTitleBinding((ConstraintLayout) includeErrorView, flRetry, ivNoWifi, tvErrorMessage, 3);
                                    id = R.id.iv_back;
                                    ImageView ivBack = (ImageView) ViewUtils.findViewOrNull(root, R.id.iv_back);
                                    if (ivBack != null) {
                                        id = R.id.iv_help2;
                                        ImageView ivHelp2 = (ImageView) ViewUtils.findViewOrNull(root, R.id.iv_help2);
                                        if (ivHelp2 != null) {
                                            id = R.id.iv_keyboard;
                                            ImageView ivKeyboard = (ImageView) ViewUtils.findViewOrNull(root, R.id.iv_keyboard);
                                            if (ivKeyboard != null) {
                                                id = R.id.iv_refresh;
                                                ImageView ivRefresh = (ImageView) ViewUtils.findViewOrNull(root, R.id.iv_refresh);
                                                if (ivRefresh != null) {
                                                    id = R.id.iv_saved_files;
                                                    ImageView ivSavedFiles = (ImageView) ViewUtils.findViewOrNull(root, R.id.iv_saved_files);
                                                    if (ivSavedFiles != null) {
                                                        id = R.id.iv_setting_more;
                                                        ImageView ivSettingMore = (ImageView) ViewUtils.findViewOrNull(root, R.id.iv_setting_more);
                                                        if (ivSettingMore != null) {
                                                            id = R.id.keyboard_blocked;
                                                            LinearLayout keyboardBlocked = (LinearLayout) ViewUtils.findViewOrNull(root, R.id.keyboard_blocked);
                                                            if (keyboardBlocked != null) {
                                                                id = R.id.ll_banner_ad;
                                                                LinearLayout llBannerAd = (LinearLayout) ViewUtils.findViewOrNull(root, R.id.ll_banner_ad);
                                                                if (llBannerAd != null) {
                                                                    id = R.id.ll_tool_bar;
                                                                    ConstraintLayout llToolBar = (ConstraintLayout) ViewUtils.findViewOrNull(root, R.id.ll_tool_bar);
                                                                    if (llToolBar != null) {
                                                                        id = R.id.progress;
                                                                        View progress = ViewUtils.findViewOrNull(root, R.id.progress);
                                                                        if (progress != null) {
                                                                            // The loading include is bound through its own
                                                                            // binding class, which the UI-state code later casts
                                                                            // into its ad, progress and spinner parts.
                                                                            ToastOrLoadingBinding loadingBinding = ToastOrLoadingBinding.bind(progress);
                                                                            id = R.id.re_web;
                                                                            LinearLayoutCompat reWeb = (LinearLayoutCompat) ViewUtils.findViewOrNull(root, R.id.re_web);
                                                                            if (reWeb != null) {
                                                                                id = R.id.tv_title;
                                                                                TextView tvTitle = (TextView) ViewUtils.findViewOrNull(root, R.id.tv_title);
                                                                                if (tvTitle != null) {
                                                                                    id = R.id.tv_toast;
                                                                                    TextView tvToast = (TextView) ViewUtils.findViewOrNull(root, R.id.tv_toast);
                                                                                    if (tvToast != null) {
                                                                                        id = R.id.webView;
                                                                                        WebView webView = (WebView) ViewUtils.findViewOrNull(root, R.id.webView);
                                                                                        if (webView != null) {
                                                                                            // The root is passed twice because the binding keeps
                                                                                            // it both as its root and as a named layout field.
                                                                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                                                                            return new ActivityWhatswebBinding(rootLayout, flBack, flContainer, errorView, ivBack, ivHelp2, ivKeyboard, ivRefresh, ivSavedFiles, ivSettingMore, keyboardBlocked, llBannerAd, llToolBar, loadingBinding, reWeb, tvTitle, tvToast, webView, rootLayout);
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
                                    // Reached only when one of the lookups after the error view
                                    // failed, and it leaves the block so the throw below names
                                    // that view.
                                    break lookup;
                                }
                            }
                        }
                        String resourceName = includeErrorView.getResources().getResourceName(id2);
                        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Back presses are consumed in order: visible guide overlays, a fullscreen custom view from
     * the page, WebView history, a one-time feedback dialog, toolbar handling while the page is
     * shown, and finally leaving the screen through onCancel.
     */
    public final void handleBackPress() {
        if (firstGuide != null && firstGuide.isVisible()) {
            firstGuide.dismiss();
            return;
        }
        if (secondGuide != null && secondGuide.isVisible()) {
            secondGuide.dismiss();
            return;
        }
        // A fullscreen view shown by the page, such as a video, is closed first, and the press
        // goes no further.
        if (webChromeClient != null && webChromeClient.customViewCallback != null) {
            if (webChromeClient.customViewCallback != null) {
                webChromeClient.customViewCallback.onCustomViewHidden();
            }
            return;
        }
        // History navigation is skipped for URLs with the decoded prefix, so back on that page
        // falls through to the later steps instead of going back inside the WebView.
        if (binding.webView.getUrl() != null
                && !binding.webView.getUrl().startsWith(Strings.decode("", ""))
                && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }

        SharedPreferences store = PreferenceStore.getInstance().getPreferences(this);
        boolean isFirstTime = store.getBoolean(Strings.decode("", ""), true);

        // The flag is cleared before the dialog is shown, so the feedback dialog appears at most
        // once, and only when no user object has been stored.
        if (isFirstTime) {
            // set guard so we don't show it again
            PreferenceStore.getInstance().putBoolean2(this, Strings.decode("", ""), false);

            WaUserBean waUserBean = (WaUserBean) PreferenceStore.getInstance().getObject(this, Strings.decode("", ""));
            if (waUserBean == null) {
                WhatsWebFeedbackDialog dialog = new WhatsWebFeedbackDialog(this);

                // Closing and submitting both return to MainActivity; only the submitted flag
                // passed to openMainActivity differs.
                dialog.listener = new WhatsWebFeedbackDialog.Listener() {
                    @Override
                    public void onClose() {
                        openMainActivity(WhatsWebActivity.this, false);
                    }

                    @Override
                    public void onSubmit() {
                        openMainActivity(WhatsWebActivity.this, true);
                    }
                };

                dialog.show();
                return;
            }
        }

        // When neither the error view nor the loading panel is visible, back is handled as a
        // toolbar action: the more dialog opens if the back button is hidden, and otherwise the
        // navigator decides.
        if (binding.errorView.getRoot().getVisibility() != View.VISIBLE
                && ((LinearLayout) binding.loadingBinding.rootGroup).getVisibility() != View.VISIBLE) {
            if (binding.backButton.getVisibility() == View.GONE) {
                getScanState().show();
            } else {
                navigator.handleBack();
            }
            return;
        }
        onCancel();
    }

    /**
     * Leaving from a screen that was not opened from the main screen may show the subscribe screen
     * once, but only after a login, with the policy not accepted and nothing purchased; otherwise
     * an interstitial placement is requested. When opened from the main screen, MainActivity is
     * reopened instead. In both branches this activity finishes.
     */
    @Override
    public void onCancel() {
        if (fromMain) {
            ViewUtils.prepareReturn(this);
        }
        if (!fromMain) {
            boolean subscribePending = PreferenceStore.getInstance().getPreferences(this).getBoolean(Strings.decode("", ""), true);
            boolean purchased = Preconditions2.isPurchased(this);
            if (subscribePending && loginHandled && !PolicyUtils.isPolicyAccepted(this) && !purchased) {
                // The subscribe flag is cleared before launching, so that screen is offered at
                // most once.
                PreferenceStore.getInstance().putBoolean2(this, Strings.decode("", ""), false);
                SubscribeActivity.launch(this, Strings.decode("", ""));
            } else {
                InterstitialAds.showPlacementAdWithCallback(this, Strings.decode("", ""), null);
            }
            finish();
        } else {
            openActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * Runs the stored script for methodKey inside the page. The script comes from jsResultCache
     * or, on a miss, from AssetCache, and is wrapped in the js_function_base template. Nothing
     * runs after destroy, when the preference gate is off, or for an empty key or an empty script.
     */
    @Override
    public void saveSession(String methodKey) {
        if (destroyed) return;
        if (!prefs.getBoolean(Strings.decode("", ""), true)) return;
        if (TextUtils.isEmpty(methodKey)) return;
        String script = jsResultCache.get(methodKey);
        if (script == null) {
            script = AssetCache.getInstance().loadCachedAsset(this, methodKey);
            jsResultCache.put(methodKey, script);
        }
        if (!TextUtils.isEmpty(script)) {
            LogHelper.logToFile(methodKey);
            binding.webView.evaluateJavascript(getString(R.string.js_function_base, script), null);
        }
    }

    /**
     * Replaces any pending ViewRunnable with one that carries loading and chooses when to post it.
     * It posts at once when no ad phase is active and no ad is shown, and posts after a computed
     * delay during Loading_Ad. In every other case it also posts at once.
     */
    @Override
    public void setLoading(boolean loading) {
        LogHelper.logToFile(Strings.decode("", ""));
        boolean adPhase = uiState == WhatsWebUiState.Loading_Ad;
        if (pendingAdTask != null) {
            getWindow().getDecorView().removeCallbacks(pendingAdTask);
        }
        pendingAdTask = new ViewRunnable(this, loading, 0);
        // A child in the ad container means an ad is already displayed in the loading panel.
        boolean bannerLoaded = ((LinearLayoutCompat) ((ProgressSwitchBinding) binding.loadingBinding.firstView).secondView).getChildCount() != 0;
        boolean shouldLoadAdPhase = !adPhase && !bannerLoaded && loading;
        if (shouldLoadAdPhase) {
            LogHelper.logToFile(Strings.decode("", ""));
            getWindow().getDecorView().post(pendingAdTask);
        } else if (adPhase) {
            long now = System.currentTimeMillis();
            // remaining is what is left of the maxAdWaitMillis window. Example: a 6000 ms window
            // with 2000 ms elapsed gives 4000 ms.
            long sinceStart = now - loadStartMillis;
            long remaining = maxAdWaitMillis - sinceStart;
            LogHelper.logToFile(Strings.decode("", "") + remaining + Strings.decode("", "") + sinceStart + Strings.decode("", "") + adLoadedMillis);
            boolean adLoadedRecently = adLoadedMillis != 0L;
            if (adLoadedRecently) {
                long sinceLastAd = now - adLoadedMillis;
                // Keeps a late ad on screen for the minimum time. With a 6000 ms window,
                // minAdIntervalMillis of 3000, the ad placed at 5000 and now at 5500, remaining is
                // 500 and sinceLastAd is 500. Their sum of 1000 is not above 3000, so remaining
                // becomes 2500 and the task fires at 8000.
                if (sinceLastAd + remaining <= minAdIntervalMillis) {
                    remaining = minAdIntervalMillis - sinceLastAd;
                }
            }
            // A window that has already run out gives zero or a negative value, so the task is
            // posted without delay.
            if (remaining > 0L) {
                getWindow().getDecorView().postDelayed(pendingAdTask, remaining);
            } else
                getWindow().getDecorView().post(pendingAdTask);
        } else {
            getWindow().getDecorView().post(pendingAdTask);
        }
        // Lets adListener re-time this task if an ad arrives after scheduling.
        adScheduled = true;
    }

    /**
     * Increments the shared request counter on every call, even when adPending is false. The rate
     * prompt is posted only when the count reaches exactly 2 while adPending is set and RatePrompt
     * allows it, so later calls do not show it again.
     */
    public void incrementAdCounter() {
        int count = ++RatePrompt.requestCount;
        if (!adPending) return;
        if (count == 2 && RatePrompt.canShowFeedbackPrompt(this, 0)) {
            binding.root.post(new Runnable() {
                @Override
                public void run() {
                    RatePrompt.showRatePrompt(WhatsWebActivity.this, 0);
                }
            });
        }
    }

    @Override
    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    /**
     * Builds a new dark or light style around the binding only when the mode differs from the
     * current helper, then reapplies the error-view colours; repeated calls with the same mode do
     * nothing.
     */
    public final void applyThemeMode(boolean dark) {
        if (themeHelper != null && themeHelper.isDarkTheme() == dark) {
            return;
        }
        themeHelper = dark
                ? new DarkThemeStyle(binding)
                : new LightThemeStyle(binding);
        themeHelper.applyErrorColors();
    }

    /**
     * The WebView's callback is kept until onActivityResult, for request code 168, delivers the
     * picked files.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri[]> callback, Intent intent) {
        filePathCallback = callback;
        intent.getType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseResult covers the single-file case. When it returns null but the intent carries
        // ClipData, each clip item's URI is collected so that multi-selection also reaches the
        // page.
        if (requestCode == 168) {
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            if (results == null && data != null) {
                try {
                    if (data.getClipData() != null && data.getClipData().getItemCount() != 0) {
                        ClipData clipData = data.getClipData();
                        int count = clipData.getItemCount();
                        results = new Uri[count];
                        for (int i = 0; i < count; i++) {
                            Uri uri = clipData.getItemAt(i).getUri();
                            results[i] = uri;
                        }
                    }
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
            }
            // The callback is answered once, with null when the pick was cancelled, and then
            // cleared, so the WebView's file input can be used again.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }
    }

    /**
     * Builds the permission dialog lazily and reuses that single instance. Callers pass flow 0
     * when denied, 1 for the rationale and 2 when granted. An already inflated dialog is refreshed
     * in place before it is shown again.
     */
    public void showPermissionDialog(int flow, PermissionRequireDialog.PermissionType type) {
        if (permissionDialog == null) {
            PermissionRequireDialog.Builder builder = new PermissionRequireDialog.Builder(this);
            builder.listener = new PermissionRequireDialog.Listener() {
                @Override
                public void onPermission(String permission) {
                    // Remembers which permission the user went to grant, so onResume can re-check
                    // it on return.
                    WhatsWebActivity.this.pendingPermission = permission;
                }

                @Override
                public void onDismiss() {
                }
            };
            builder.cancelable = true;
            permissionDialog = builder.build();
        }
        permissionDialog.state = flow;
        permissionDialog.permissionType = type;
        if (permissionDialog.binding != null) {
            permissionDialog.updateContent();
        }
        permissionDialog.setOnDismissListener(dialog -> { });
        permissionDialog.show();
    }

    /**
     * Creates the more dialog lazily once and returns the same instance on each later call;
     * handleBackPress shows it when the back button is hidden.
     */
    @Override
    public MoreDialog getScanState() {
        if (moreDialog == null) {
            moreDialog = new MoreDialog(this);
            moreDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            moreDialog.callback = new MoreDialog.Callback() {
            };
        }
        return moreDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes map to permission types: 107 is camera, 108 is audio and 102 is storage.
        // Each result is routed to the denied, rationale or granted flow of the shared dialog.
        if (requestCode == 107) {
            PermissionGrantChecker.handlePermissionResult(this, requestCode, Strings.decode("", ""), grantResults, new PermissionGrantChecker.PermissionCallback() {
                @Override
                public void onDenied() {
                    showPermissionDialog(0, PermissionRequireDialog.PermissionType.CAMERA);
                }

                @Override
                public void onShowRationale() {
                    showPermissionDialog(1, PermissionRequireDialog.PermissionType.CAMERA);
                }

                @Override
                public void onSuccess() {
                    showPermissionDialog(2, PermissionRequireDialog.PermissionType.CAMERA);
                    ViewUtils.logEvent(WhatsWebActivity.this, Strings.decode("", ""), Strings.decode("", ""));
                }
            });
        } else if (requestCode == 108) {
            PermissionGrantChecker.handlePermissionResult(this, requestCode, Strings.decode("", ""), grantResults, new PermissionGrantChecker.PermissionCallback() {
                @Override
                public void onDenied() {
                    showPermissionDialog(0, PermissionRequireDialog.PermissionType.AUDIO);
                }

                @Override
                public void onShowRationale() {
                    showPermissionDialog(1, PermissionRequireDialog.PermissionType.AUDIO);
                }

                @Override
                public void onSuccess() {
                    showPermissionDialog(2, PermissionRequireDialog.PermissionType.AUDIO);
                    ViewUtils.logEvent(WhatsWebActivity.this, Strings.decode("", ""), Strings.decode("", ""));
                }
            });
        } else {
            if (requestCode == 102) {
                PermissionGrantChecker.handlePermissionResult(this, requestCode, Strings.decode("", ""), grantResults, new PermissionGrantChecker.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        showPermissionDialog(0, PermissionRequireDialog.PermissionType.STORAGE);
                    }

                    @Override
                    public void onShowRationale() {
                        showPermissionDialog(1, PermissionRequireDialog.PermissionType.STORAGE);
                    }

                    // A storage grant needs no follow-up dialog, so success is left empty.
                    @Override
                    public void onSuccess() {
                    }
                });
            }
        }
    }

    public final void dismissPermissionDialog() {
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Switches to a loading UI. Loading_Ad is chosen when the stored visit count is above zero and
     * scanning is enabled in settings; otherwise plain Loading is used. themeHelper must already
     * exist, which initViews ensures.
     */
    public void startLoading() {
        themeHelper.applyLoadingColors();
        // Checked before updateUiState overwrites uiState, so it tells whether this call leaves a
        // finished or error page rather than an earlier loading state.
        boolean darkContext = uiState == WhatsWebUiState.Success || uiState == WhatsWebUiState.Error;
        SharedPreferences store = PreferenceStore.getInstance().getPreferences(this);
        int visitCount = store.getInt(Strings.decode("", ""), 0);
        boolean doingAd = SettingsAdapter.getInstance().isScanEnabled(this);
        boolean shouldReload = visitCount > 0 && doingAd;
        updateUiState(shouldReload ? WhatsWebUiState.Loading_Ad : WhatsWebUiState.Loading);
        if (shouldReload) {
            if (darkContext) {
                LogHelper.logToFile(Strings.decode("", ""));
                // A fresh Loading_Ad phase resets the ad window start and the progress bar to 0.
                loadStartMillis = System.currentTimeMillis();
                ((ProgressSwitchBinding) binding.loadingBinding.firstView).progressBar.setProgress(0);
                progressValue = 0;

                AdManager loader = AdManager.getInstance();
                // An ad that AdManager already holds is shown at once and timestamped; otherwise
                // adListener is registered to place the ad when it arrives.
                boolean savedAd = loader.bannerView != null || loader.nativeAdView != null;
                if (savedAd) {
                    boolean filled = AdHelper.showAd(this, (LinearLayoutCompat) ((ProgressSwitchBinding) binding.loadingBinding.firstView).secondView);
                    adLoadedMillis = System.currentTimeMillis();
                    ((LinearLayoutCompat) ((ProgressSwitchBinding) binding.loadingBinding.firstView).secondView)
                            .setVisibility(filled ? View.VISIBLE : View.GONE);
                } else {
                    AdManager.getInstance().adLoadCallback = adListener;
                }
            } else {
                LogHelper.logToFile(Strings.decode("", ""));
            }
            // Removing any pending tick before sending a new one keeps exactly one loop alive; two
            // loops would advance the bar twice as fast.
            progressHandler.removeMessages(103);
            progressHandler.sendEmptyMessage(103);
        }
    }

    @Override
    public void setEncryptedFlag(boolean on) {
        encryptedFlag = on;
    }

    @Override
    public boolean isNightMode() {
        return encryptedFlag;
    }

    /**
     * The stored app language is applied before each click is handled, so any strings shown by the
     * actions below use it.
     */
    @Override
    public void onClick(View view) {
        LogHelper.logToFile(Strings.decode("", "") + getResources().getConfiguration().locale.toString());
        LanguageUtils.applyLanguage(this, AppPreferences.getInstance(this).language);
        ActivityWhatswebBinding viewBinding = binding;
        if (view == viewBinding.refreshButton) {
            // Refresh reloads the page in the current language and logs a different event
            // depending on whether the user is logged in.
            onBackPressed2();
            if (loginState == LoginState.LOGIN) {
                ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
            } else {
                ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
            }
        } else if (view == viewBinding.keyboardButton) {
            // Toggles the sticky keyboard setting, showing a message and persisting it because
            // load is true.
            updateKeyboardState(!AppPreferences.getInstance(this).sticky, true);
            ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
            InterstitialAds.showPlacementAd(this, Strings.decode("", ""));
        } else if (view == viewBinding.backButton) {
            handleBackPress();
        } else if (view == (FrameLayout) viewBinding.errorView.retryButton) {
            // Retry reloads only with a network connection; otherwise it shows the network-error
            // toast and stays on the error view.
            if (AppUtils.isNetworkConnected(this)) {
                onBackPressed2();
                startLoading();
            } else {
                showToast(R.string.oops_network_error);
            }
            ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
        } else if (view == viewBinding.savedFilesButton) {
            startActivity(new Intent(this, SavedFilesActivity.class));
            ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
        } else {
            if (view == viewBinding.moreButton) {
                boolean rtl = AppUtils.isRtlLayout(this);
                int dpValue = (int) getResources().getDimension(R.dimen.cm_dp_8);
                // The popup's horizontal offset flips sign for right-to-left layouts. With 8 dp
                // resolving to 24 px, the offset is -24 in left-to-right and 24 in right-to-left,
                // and the popup is raised 24 px on both.
                int startPx = rtl ? dpValue : -dpValue;
                new WebMoreSettingsPopup(this).showAsDropDown(binding.toolBar, startPx, -dpValue, Gravity.END);
            }
        }
    }

    @Override
    public void showStatusText(String value) {
        // Status text starting with the decoded prefix resets the login state and restarts
        // loading; null or any other text is ignored.
        if (value != null && value.startsWith(Strings.decode("", ""))) {
            binding.refreshButton.setVisibility(View.VISIBLE);
            setLoginState(LoginState.DEFAULT);
            startLoading();
        }
    }

    @Override
    public ActivityWhatswebBinding getBinding() {
        return binding;
    }

    @Override
    public WebBridge getPresenter() {
        return jsBridge;
    }

    @Override
    public void setErrorCode(int errorCode) {
        // Despite the name, shows the given string resource as a short message through
        // themeHelper.
        themeHelper.showToast(errorCode, false);
    }

    @Override
    public void setWebPageVisible(boolean pageVisible) {
        // A false value only shows the keyboard-blocked toast; true does nothing.
        if (!pageVisible) {
            showToast(R.string.whatscan_keyboard_blocked);
        }
    }

    @Override
    public void onNetworkChanged() {
        // The network-changed dialog is shown at most once, because the flag is stored before the
        // dialog opens.
        boolean isFirstTime = PreferenceStore.getInstance().getPreferences(this).getBoolean(Strings.decode("", ""), false);
        if (isFirstTime) return;
        PreferenceStore.getInstance().putBoolean2(this, Strings.decode("", ""), true);
        new NetworkChangedDialog(this).show();
    }

    /**
     * Applies one UI state to the views and stores it in uiState. Success shows the WebView and
     * reapplies dark mode and the login toolbar. Loading and Loading_Ad show the loading panel in
     * two variants, and Error shows the error view. Each state sets the visibility of the toolbar
     * buttons it uses.
     */
    public void updateUiState(WhatsWebUiState state) {
        uiState = state;
        ActivityWhatswebBinding viewBinding = binding;
        if (state == WhatsWebUiState.Success) {
            // Sampled before the panel is hidden, so refresh becomes visible only if the loading
            // panel was already hidden when Success arrived.
            boolean hidden = ((LinearLayout) viewBinding.loadingBinding.rootGroup).getVisibility() != View.VISIBLE;
            ((LinearLayout) viewBinding.loadingBinding.rootGroup).setVisibility(View.GONE);
            viewBinding.errorView.getRoot().setVisibility(View.GONE);
            viewBinding.webView.setVisibility(View.VISIBLE);
            viewBinding.refreshButton.setVisibility(hidden ? View.VISIBLE : View.GONE);
            viewBinding.helpButton.setImageResource(R.drawable.ic_how_white);
            setWebViewVisible(AppPreferences.getInstance(this).isNightMode(), false);
            // Reapplies the stored login state now that uiState is Success, the only state in
            // which setLoginState changes the toolbar.
            setLoginState(loginState);
            ((LinearLayoutCompat) ((ProgressSwitchBinding) viewBinding.loadingBinding.firstView).secondView).removeAllViews();
        } else if (state == WhatsWebUiState.Loading) {
            ((NestedScrollView) ((ProgressSwitchBinding) viewBinding.loadingBinding.firstView).rootGroup).setVisibility(View.GONE);
            ((FrameLayout) ((ErrorViewBinding) viewBinding.loadingBinding.secondView).container).setVisibility(View.VISIBLE);
            ((LinearLayout) viewBinding.loadingBinding.rootGroup).setVisibility(View.VISIBLE);
            viewBinding.errorView.getRoot().setVisibility(View.GONE);
            viewBinding.refreshButton.setVisibility(View.VISIBLE);
            setBannerVisibility(View.VISIBLE);
            viewBinding.keyboardButton.setVisibility(View.GONE);
            viewBinding.savedFilesButton.setVisibility(View.GONE);
            viewBinding.moreButton.setVisibility(View.GONE);
            viewBinding.backButton.setVisibility(View.VISIBLE);
            viewBinding.contentLayout.setPadding(0, 0, 0, 0);
        } else if (state == WhatsWebUiState.Loading_Ad) {
            ((NestedScrollView) ((ProgressSwitchBinding) viewBinding.loadingBinding.firstView).rootGroup).setVisibility(View.VISIBLE);
            ((FrameLayout) ((ErrorViewBinding) viewBinding.loadingBinding.secondView).container).setVisibility(View.GONE);
            ((LinearLayout) viewBinding.loadingBinding.rootGroup).setVisibility(View.VISIBLE);
            viewBinding.errorView.getRoot().setVisibility(View.GONE);
            ((LottieAnimationView) ((ProgressSwitchBinding) viewBinding.loadingBinding.firstView).firstView).playAnimation();
            viewBinding.refreshButton.setVisibility(View.GONE);
            setBannerVisibility(View.GONE);
            viewBinding.keyboardButton.setVisibility(View.GONE);
            viewBinding.savedFilesButton.setVisibility(View.GONE);
            viewBinding.moreButton.setVisibility(View.GONE);
            viewBinding.backButton.setVisibility(View.VISIBLE);
            viewBinding.contentLayout.setPadding(0, 0, 0, 0);
        } else if (state == WhatsWebUiState.Error) {
            ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
            viewBinding.errorView.getRoot().setVisibility(View.VISIBLE);
            ((LinearLayout) viewBinding.loadingBinding.rootGroup).setVisibility(View.GONE);
            ((LinearLayoutCompat) ((ProgressSwitchBinding) viewBinding.loadingBinding.firstView).secondView).removeAllViews();
            themeHelper.onConnectionChanged(true);
            viewBinding.moreButton.setVisibility(View.GONE);
            viewBinding.keyboardButton.setVisibility(View.GONE);
            viewBinding.refreshButton.setVisibility(View.GONE);
            viewBinding.savedFilesButton.setVisibility(View.GONE);
            viewBinding.backButton.setVisibility(View.VISIBLE);
            viewBinding.contentLayout.setPadding(0, 0, 0, 0);
            setBannerVisibility(View.VISIBLE);
        }
    }

    /**
     * Injects the enable-dark or disable-dark script into the page and switches themeHelper. When
     * persist is true, night mode 2 or day mode 1 is stored, applied app-wide and saved.
     */
    @Override
    public void setWebViewVisible(boolean isDark, boolean persist) {
        darkMode = isDark;
        LogHelper.logToFile(Strings.decode("", "") + isDark);
        if (isDark) {
            loadUrl2(getString(R.string.js_function_enable_dark_mode));
        } else {
            loadUrl2(getString(R.string.js_function_disable_dark_mode));
        }
        applyThemeMode(isDark);
        if (persist) {
            AppPreferences config = AppPreferences.getInstance(this);
            int modeValue = isDark ? 2 : 1;
            config.nightMode = modeValue;

            switch (modeValue) {
                case 2: // Night mode
                    NightModeDelegate.setDefaultNightMode(2);
                    break;
                case 1: // Day mode
                    NightModeDelegate.setDefaultNightMode(1);
                    break;
                case 0: // Follow system
                    NightModeDelegate.setDefaultNightMode(-1);
                    break;
            }
            AppPreferences.getInstance(this).save(this, false);
        }
    }

    @Override
    public void hideLoadingView() {
        adPending = true;
    }

    @Override
    public void refreshQrCode() {
        // Resets the login state to DEFAULT, turns off keyboardEnabled and copies the reset state
        // into the bridge when one exists.
        LoginState state = loginState = LoginState.DEFAULT;
        keyboardEnabled = false;
        if (jsBridge != null) {
            jsBridge.loginState = state;
        }
    }

    @Override
    public void showMessageRes(int res, boolean longDuration) {
        themeHelper.showToast(res, longDuration);
    }

    /**
     * Always stores state. The toolbar changes only in Success, where LOGIN shows the keyboard,
     * saved-files and more buttons and hides the help button. The first LOGIN of this activity
     * also runs one-time tracking and daily login counting.
     */
    @Override
    public void setLoginState(LoginState state) {
        LogHelper.logToFile(Strings.decode("", "") + state.name());
        loginState = state;
        if (uiState != WhatsWebUiState.Success) return;

        boolean showControls = state == LoginState.LOGIN;

        binding.keyboardButton.setVisibility(showControls ? View.VISIBLE : View.GONE);
        binding.savedFilesButton.setVisibility(showControls ? View.VISIBLE : View.GONE);
        binding.moreButton.setVisibility(showControls ? View.VISIBLE : View.GONE);

        setBannerVisibility(showControls ? View.GONE : View.VISIBLE);

        binding.refreshButton.setVisibility(View.VISIBLE);

        boolean justStartedLogin = false;
        if (showControls) {
            // The saved-files guide is scheduled 300 ms after the first login on which it has not
            // been seen. In that case the JS version check is skipped and adPending is set
            // instead.
            boolean seen = PreferenceStore.getInstance().getPreferences(this).getBoolean(Strings.decode("", ""), false);
            if (!seen) {
                binding.root.postDelayed(new WebIdleTask(this, 1), 300L);
                justStartedLogin = true;
            }
        }

        if (showControls) {
            // A help dialog with no next step is marked for an update, which onResume performs
            // later.
            if (helpFragment != null && helpFragment.isVisible() && !helpFragment.hasNextStep()) {
                pendingFragmentRefresh = true;
            }
        } else {
            binding.backButton.setVisibility(View.VISIBLE);
            binding.contentLayout.setPadding(0, 0, 0, 0);
        }

        if (showControls && !loginHandled) {
            loginHandled = true;

            if (!justStartedLogin) {
                loadUrl2(getString(R.string.js_function_check_js_version));
            } else {
                adPending = true;
            }
            AdTracker.track(this, Strings.decode("", ""));
            incrementAdCounter();

            int loginCount = PreferenceStore.getInstance().getPreferences(this).getInt(Strings.decode("", ""), 0);
            long lastLoginTime = PreferenceStore.getInstance().getPreferences(this).getLong(Strings.decode("", ""), 0L);

            Calendar lastLoginCal = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            lastLoginCal.setTimeInMillis(lastLoginTime);

            // Compares year, month and day. A stored time of 0 falls on a different day, so the
            // very first login counts as a new day and moves the count from 0 to 1.
            boolean isNewDay = !(lastLoginCal.get(Calendar.YEAR) == today.get(Calendar.YEAR) && lastLoginCal.get(Calendar.MONTH) == today.get(Calendar.MONTH) && lastLoginCal.get(Calendar.DATE) == today.get(Calendar.DATE));

            if (isNewDay) {
                loginCount++;
                PreferenceStore.getInstance().putInt2(this, Strings.decode("", ""), loginCount);
                PreferenceStore.getInstance().putLong2(this, Strings.decode("", ""), today.getTimeInMillis());
                // The once-only event fires when the count reaches 2, that is, on the second
                // distinct day with a login.
                if (loginCount == 2) {
                    ViewUtils.logEventOnce(this, Strings.decode("", ""));
                }
            }

            ViewUtils.logEventWithValue(this, Strings.decode("", ""), Strings.decode("", ""));
            if (!welcomeShown) {
                welcomeShown = true;
                ViewUtils.logEvent(this, Strings.decode("", ""), Strings.decode("", ""));
            }
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Stores the flag, counts a request through incrementAdCounter when it is false, and
        // passes it to the navigator.
        keyboardEnabled = visible;
        LogHelper.logToFile(Strings.decode("", "") + visible);
        if (!keyboardEnabled) {
            incrementAdCounter();
        }
        navigator.setKeyboardEnabled(keyboardEnabled);
    }

    /**
     * Runs a script through loadUrl with the js_function_base template. It is a no-op after
     * destroy, when the preference gate is off, or for an empty script.
     */
    @Override
    public void loadUrl2(String script) {
        if (destroyed) return;
        if (!prefs.getBoolean(Strings.decode("", ""), true)) return;

        if (!TextUtils.isEmpty(script)) {
            LogHelper.logToFile(script);
            binding.webView.loadUrl(getString(R.string.js_function_base, script), null);
        }
    }

    @Override
    public void resetQrCode() {
        new ResetQrDialog(this).show();
    }

    @Override
    public boolean isLoggedIn() {
        return darkMode;
    }

    @Override
    public boolean isLoading() {
        return reloading;
    }

    @Override
    public void setTorchOn(boolean value) {
        reloading = value;
    }

    @Override
    public void showNoInternet() {
        new NoInternetDialog(this).show();
    }

    /**
     * The visibility given here is applied to the help button; when bannerAllowed is false the
     * button stays hidden whatever is passed.
     */
    public final void setBannerVisibility(int visibility) {
        if (!bannerAllowed) {
            binding.helpButton.setVisibility(View.GONE);
            return;
        }
        binding.helpButton.setVisibility(visibility);
    }

    /**
     * Shows the saved-files guide once. It is skipped while the error view is visible, and the
     * first-launch flag is left set in that case so the guide can appear on a later call.
     */
    @Override
    public void reload() {
        boolean firstLaunch = PreferenceStore.getInstance().getPreferences(this).getBoolean(Strings.decode("", ""), true);
        if (!firstLaunch) return;
        if (binding.errorView.getRoot().getVisibility() == View.VISIBLE) return;
        PreferenceStore.getInstance().putBoolean2(this, Strings.decode("", ""), false);
        GuideBuilder guideBuilder = new GuideBuilder();
        guideBuilder.setTargetView(binding.savedFilesButton);
        // An alpha of 150 out of 255 dims the rest of the screen while keeping it partly visible
        // around the highlighted button.
        guideBuilder.setAlpha(150);
        guideBuilder.setHighTargetPadding((int) getResources().getDimension(R.dimen.cm_dp_6));
        guideBuilder.setOverlayTarget(false);
        guideBuilder.setHighTargetGraphStyle(1);
        guideBuilder.addComponent(new SavedFilesGuideView());
        secondGuide = guideBuilder.createGuide();
        secondGuide.show(this);
    }

    @Override
    public Navigator getNavigator() {
        return navigator;
    }

    @Override
    public void showQrCode() {
        new QrCodeDialog(this).show();
    }

    @Override
    public void onLoginSuccess() {
        new LoginSuccessDialog(this).show();
    }

    /**
     * Stores the flag in the app-wide preferences, rebuilds the navigator from the current ad
     * setting and reloads the page.
     */
    @Override
    public void setScanEnabled(boolean enabled) {
        PreferenceStore.getInstance().putBoolean2(MyApp.instance, Strings.decode("", ""), enabled);
        navigator = AdHelper.isAdsEnabled() ? new AdsNavigator(this) : new PlainNavigator(this);
        onBackPressed2();
    }

    @Override
    public void showConfirmDialog(String labelKey, Runnable callback) {
        InterstitialAds.showPlacementAdWithCallback(this, labelKey, callback);
    }

    /**
     * Rebuilds the WebView configuration and bridge, then reloads; if that throws, the error is
     * logged and the screen finishes.
     */
    @Override
    public void hideQrCode() {
        reloading = true;
        try {
            setupWebView();
            binding.webView.reload();
        } catch (Exception e) {
            LogHelper.logError(e);
            finish();
        }
    }

    /**
     * Shows a message in the in-layout banner. The banner is hidden and shown again so its layout
     * animation replays: a 250 ms fade with a 150 ms slide in from one full width to the right. It
     * hides after 3000 ms.
     */
    public void showToast(int message) {
        if (binding.keyboardBlocked.getVisibility() == View.VISIBLE) {
            binding.keyboardBlocked.setVisibility(View.GONE);
        }
        AnimationSet set = new AnimationSet(true);
        Animation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(250L);
        set.addAnimation(fadeIn);
        Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        slideIn.setDuration(150L);
        set.addAnimation(slideIn);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.25F);
        binding.toastText.setText(message);
        binding.keyboardBlocked.setLayoutAnimation(controller);
        binding.keyboardBlocked.setVisibility(View.VISIBLE);
        binding.keyboardBlocked.removeCallbacks(hideToastTask);
        binding.keyboardBlocked.postDelayed(hideToastTask, 3000L);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    /**
     * Loads the decoded base URL with the current locale's language code appended, such as "en",
     * so the page opens in the app's language; calls after destroy are only logged.
     */
    @Override
    public void onBackPressed2() {
        if (destroyed) {
            LogHelper.logToFile(Strings.decode("", ""));
            return;
        }
        binding.webView.loadUrl(Strings.decode("", "") + LanguageUtils.currentLocale.getLanguage());
    }
}
