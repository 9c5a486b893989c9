/*
 * Runs the app's home screen: it builds the view binding for the main layout and navigation
 * drawer, runs two byte-comparison checks, starts consent, billing, update and rating flows, and
 * routes taps on the feature tiles and drawer items to other screens. initViews does the one-time
 * setup; each onResume then handles consent, ad loading and banner state, and the back key decides
 * between closing the drawer, an exit dialog or finishing. State is shared through static flags on
 * AppState, singleton managers and preference stores. isPromoShown is saved and restored so an
 * update prompt started once is not started again after the activity is recreated.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import actions.IndexedAction;

import ads.AdLoader2;

import ads3.AdManager;
import ads3.AdManagerListener;
import openad.OpenAdController;
import ads3.BannerManager;

import ads.mediation.InterstitialLoader;

import slots.AdUnit;
import slots.AdSlotType;

import model.AdRequest2;

import formats.AdFormat;

import app.asset.AssetCache;


import base.BaseActivity;

import billing.BillingFlow;

import binding.MainBinding;
import binding.NavDrawerBinding;

import app.ui.feedback.AdLoadListener;
import app.ui.feedback.AppUpdateSuccessListener;
import app.ui.feedback.InstallStateListener;
import com.google.android.play.core.appupdate.AppUpdateManager;
import app.ui.feedback.ViewHeightMeasurer;

import charsets.CharsetHolder;

import util.Preconditions2;

import common.Formats;
import common.Strings;

import config.Prefs;

import consent.ConsentCallback;
import consent.ConsentFormDismissedListener;
import consent.ConsentManager;
import consent.ConsentUpdateFailureListener;
import consent.ConsentUpdateSuccessListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.ADRequestList;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import crash.CrashReporter;

import app.dialogs.AppExitDialog;
import app.dialogs.ExitBeSpiedOnDialog;
import app.dialogs.ExitDismissListener;

import app.files.SavedFileUtils;

import helpers.ViewUtils;

import integrity.IntegrityCheck;

import interval.AdIntervalConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

import listener.ActivityListener;

import app.notify.DownloadFileObserver;
import app.notify.NotificationAccess;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads3.InterstitialAds;

import preload.AdHelper;

import app.settings.SettingsAdapter;

import app.storage.AppPreferences;

import signature.SignatureCheck;

import sizing.HeightCallback;

import tracking.AdTracker;

import ui.AppState;

import billing.BillingClientManager;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.StatusSaverHomeActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.lorretro.LorreTroActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.util.RatePrompt;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ShareHelper;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class MainActivity extends BaseActivity<MainBinding> implements ActivityListener {

    /**
     * Set to true once the newer-version update flow has been started; round-trips through the
     * saved-state Bundle so recreation does not start it again.
     */
    public boolean isPromoShown = false;
    /**
     * Held so showInterstitialAd can skip its work while the exit dialog is on screen.
     */
    public AppExitDialog exitDialog;
    /**
     * Intent extra key whose true value marks a return from the feedback screen;
     * handleFeedbackIntent reads and clears it.
     */
    public static String feedbackExtraKey = Strings.get("", "");
    /**
     * Exit dialog shown from onKeyDown under the auto-enabled branch; also checked by
     * showInterstitialAd to avoid overlapping dialogs.
     */
    public ExitBeSpiedOnDialog rateDialog;

    /**
     * Inflates activity_main without a parent, looks up every required child and fails at once
     * with the resource name if any is absent, so a layout/binding mismatch surfaces here rather
     * than as a later null dereference.
     */
    @Override
    public MainBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        LinearLayout beingWatched = (LinearLayout) ViewUtils.findChildViewById(view, R.id.being_watched);
        if (beingWatched == null) {
            throw missingView(view, R.id.being_watched);
        }
        LinearLayout directChat = (LinearLayout) ViewUtils.findChildViewById(view, R.id.direct_chat);
        if (directChat == null) {
            throw missingView(view, R.id.direct_chat);
        }
        // The inflated root itself is the DrawerLayout, which is why it is passed twice to
        // MainBinding: once as the root and once as the drawer.
        DrawerLayout drawerLayout = (DrawerLayout) view;
        LottieAnimationView adLoadingView = (LottieAnimationView) ViewUtils.findChildViewById(view, R.id.iv_ad_loading);
        if (adLoadingView == null) {
            throw missingView(view, R.id.iv_ad_loading);
        }
        ImageView mainSlidebar = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_main_slidebar);
        if (mainSlidebar == null) {
            throw missingView(view, R.id.iv_main_slidebar);
        }
        FrameLayout leftDrawer = (FrameLayout) ViewUtils.findChildViewById(view, R.id.left_drawer);
        if (leftDrawer == null) {
            throw missingView(view, R.id.left_drawer);
        }
        LinearLayout adContainer = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_ad_root);
        if (adContainer == null) {
            throw missingView(view, R.id.ll_ad_root);
        }
        LinearLayout llFeedback = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_feedback);
        if (llFeedback == null) {
            throw missingView(view, R.id.ll_feedback);
        }
        LinearLayout root1 = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root1);
        if (root1 == null) {
            throw missingView(view, R.id.ll_root1);
        }
        LinearLayout root2 = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root2);
        if (root2 == null) {
            throw missingView(view, R.id.ll_root2);
        }
        LinearLayout root3 = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_root3);
        if (root3 == null) {
            throw missingView(view, R.id.ll_root3);
        }
        View mainNav = ViewUtils.findChildViewById(view, R.id.main_nav);
        if (mainNav == null) {
            throw missingView(view, R.id.main_nav);
        }
        // Drawer children are searched under mainNav, not the whole root, so ids that appear in
        // both the page and the drawer resolve to the drawer's copy.
        View drawerTop = ViewUtils.findChildViewById(mainNav, R.id.drawer_top);
        if (drawerTop == null) {
            throw missingView(mainNav, R.id.drawer_top);
        }
        AppCompatImageView getPremium = (AppCompatImageView) ViewUtils.findChildViewById(mainNav, R.id.iv_get_premium);
        if (getPremium == null) {
            throw missingView(mainNav, R.id.iv_get_premium);
        }
        AppCompatImageView navTitle = (AppCompatImageView) ViewUtils.findChildViewById(mainNav, R.id.iv_nav_title);
        if (navTitle == null) {
            throw missingView(mainNav, R.id.iv_nav_title);
        }
        LinearLayoutCompat versionLayout = (LinearLayoutCompat) ViewUtils.findChildViewById(mainNav, R.id.ll_version);
        if (versionLayout == null) {
            throw missingView(mainNav, R.id.ll_version);
        }
        LinearLayout faqApp = (LinearLayout) ViewUtils.findChildViewById(mainNav, R.id.main_nav_faq_app);
        if (faqApp == null) {
            throw missingView(mainNav, R.id.main_nav_faq_app);
        }
        LinearLayout navFeedback = (LinearLayout) ViewUtils.findChildViewById(mainNav, R.id.main_nav_feedback);
        if (navFeedback == null) {
            throw missingView(mainNav, R.id.main_nav_feedback);
        }
        LinearLayout navRemoveAd = (LinearLayout) ViewUtils.findChildViewById(mainNav, R.id.main_nav_remove_ad);
        if (navRemoveAd == null) {
            throw missingView(mainNav, R.id.main_nav_remove_ad);
        }
        LinearLayout navSetting = (LinearLayout) ViewUtils.findChildViewById(mainNav, R.id.main_nav_setting);
        if (navSetting == null) {
            throw missingView(mainNav, R.id.main_nav_setting);
        }
        LinearLayout navShareApp = (LinearLayout) ViewUtils.findChildViewById(mainNav, R.id.main_nav_share_app);
        if (navShareApp == null) {
            throw missingView(mainNav, R.id.main_nav_share_app);
        }
        TextView tvVersion = (TextView) ViewUtils.findChildViewById(mainNav, R.id.tv_version);
        if (tvVersion == null) {
            throw missingView(mainNav, R.id.tv_version);
        }
        // The drawer's root view is cast to RelativeLayout; a different root type in the layout
        // would fail here with a ClassCastException.
        NavDrawerBinding navDrawer = new NavDrawerBinding((RelativeLayout) mainNav, drawerTop, getPremium, navTitle,
                versionLayout, faqApp, navFeedback, navRemoveAd, navSetting, navShareApp, tvVersion);
        LinearLayout savedFiles = (LinearLayout) ViewUtils.findChildViewById(view, R.id.saved_files);
        if (savedFiles == null) {
            throw missingView(view, R.id.saved_files);
        }
        LinearLayout statusSaver = (LinearLayout) ViewUtils.findChildViewById(view, R.id.status_saver);
        if (statusSaver == null) {
            throw missingView(view, R.id.status_saver);
        }
        TextView tvFeedback = (TextView) ViewUtils.findChildViewById(view, R.id.tv_feedback);
        if (tvFeedback == null) {
            throw missingView(view, R.id.tv_feedback);
        }
        AppCompatTextView tvRemoveAd = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_remove_ad);
        if (tvRemoveAd == null) {
            throw missingView(view, R.id.tv_remove_ad);
        }
        LinearLayout whatsDeleted = (LinearLayout) ViewUtils.findChildViewById(view, R.id.whats_deleted);
        if (whatsDeleted == null) {
            throw missingView(view, R.id.whats_deleted);
        }
        LinearLayout whatsWeb = (LinearLayout) ViewUtils.findChildViewById(view, R.id.whats_web);
        if (whatsWeb == null) {
            throw missingView(view, R.id.whats_web);
        }
        return new MainBinding(drawerLayout, beingWatched, directChat, drawerLayout, adLoadingView, mainSlidebar,
                leftDrawer, adContainer, llFeedback, root1, root2, root3, navDrawer, savedFiles, statusSaver,
                tvFeedback, tvRemoveAd, whatsDeleted, whatsWeb);
    }

    // Builds the error thrown when a view required by the layout is missing.
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException(Strings.get("", "").concat(resourceName));
    }

    /**
     * Ads and the drawer ad slot are hidden when the user is premium or when load is true; only
     * the load case also hides the loading animation and ad container, so premium alone leaves
     * those two as they were.
     */
    @Override
    public void updateAdVisibility(boolean load) {
        boolean hideAds = Preconditions2.isPremium(this) || load;
        binding.adRoot.setVisibility(hideAds ? View.GONE : View.VISIBLE);
        binding.navDrawer.navAdSlot.setVisibility(hideAds ? View.GONE : View.VISIBLE);
        if (load) {
            binding.adLoadingView.setVisibility(View.GONE);
            binding.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Both checks compare a slice of embedded data with the expected bytes before the screen starts.
        long modulus;
        try {
            String data = IntegrityCheck.readData(this).substring(2278, 2309);
            Charset charset = CharsetHolder.CHARSET;
            byte[] actualBytes = data.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            long now = System.currentTimeMillis();
            // modulus is assigned inside the first try and reused by the second check; this
            // compiles because the catch always throws, so control cannot reach the second block
            // without it being set.
            modulus = 2;
            if (now % modulus == 0L) {
                // nextInt(0, length / 2) picks how many leading bytes to compare; with a
                // 31-character slice that is 0 to 14, and the loop checks indexes 0 through
                // checkLength inclusive.
                int checkLength = IntegrityCheck.RANDOM.nextInt(0, actualBytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > checkLength) {
                        // 134217728 equals 0x8000000, so the XOR test below is zero only when the
                        // loop ran past checkLength without a mismatch; the mismatch value 16
                        // always fails.
                        result = 134217728;
                        break;
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    IntegrityCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                IntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityCheck.fail();
            throw null;
        }
        try {
            String data = SignatureCheck.readData(this).substring(840, 871);
            Charset charset = CharsetHolder.CHARSET;
            byte[] actualBytes = data.getBytes(charset);
            byte[] expectedBytes = "".getBytes(charset);
            if (System.currentTimeMillis() % modulus == 0L) {
                int checkLength = SignatureCheck.RANDOM.nextInt(0, actualBytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    if (index > checkLength) {
                        result = 134217728;
                        break;
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                if ((result ^ 0x8000000) != 0) {
                    SignatureCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expectedBytes, actualBytes)) {
                SignatureCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureCheck.fail();
            throw null;
        }

        // Restores the update-flow flag so a configuration change does not start a second update
        // prompt.
        if (savedInstanceState != null) {
            isPromoShown = savedInstanceState.getBoolean("", false);
        }

        Strings.get("", "");
        // AppState.initialized is static, so consent setup runs once per process rather than once
        // per activity instance; later activities only reach the consent form through
        // showInterstitialAd.
        if (!AppState.initialized) {
            // Only the application context is kept, and only weakly, so the static holder does not
            // pin this activity.
            AppState.contextRef = new WeakReference<>(getApplicationContext());
            AppState.initialized = true;
            LogHelper.logPlainPair(AppState.TAG, Strings.get("", ""));
            ConsentManager consentManager = ConsentManager.getInstance();
            Strings consentCallback = new Strings();
            Context applicationContext = getApplicationContext();
            // The callback is stored before the request so the success and failure listeners, and
            // showInterstitialAd later, can report through it.
            consentManager.callback = consentCallback;
            try {
                CrashReporter.getInstance().log(Strings.get("", ""));
                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                builder.setTagForUnderAgeOfConsent(false);
                (consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(applicationContext))
                        .requestConsentInfoUpdate(this, builder.build(),
                                new ConsentUpdateSuccessListener(consentManager, applicationContext, consentCallback),
                                new ConsentUpdateFailureListener(consentManager, applicationContext, consentCallback));
            } catch (Throwable e) {
                // Any failure while requesting consent info is recorded and passed to the
                // callback's onError with the exception message appended, so setup never crashes
                // the screen.
                CrashReporter.getInstance().recordException(e);
                consentCallback.onError(Strings.get("", "") + e.getMessage());
            }
        }

        findViewById(R.id.iv_main_slidebar).setOnClickListener(clickListener);
        findViewById(R.id.whats_web).setOnClickListener(clickListener);
        findViewById(R.id.being_watched).setOnClickListener(clickListener);
        findViewById(R.id.whats_deleted).setOnClickListener(clickListener);
        findViewById(R.id.status_saver).setOnClickListener(clickListener);
        findViewById(R.id.saved_files).setOnClickListener(clickListener);
        findViewById(R.id.direct_chat).setOnClickListener(clickListener);
        // The feedback row and the drawer feedback entry both open the same FeedBackActivity; the
        // return from it is recognised by handleFeedbackIntent.
        binding.llFeedback.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
            }
        });
        binding.navDrawer.mainNavRemoveAd.setOnClickListener(clickListener);
        binding.navDrawer.root.setOnClickListener(clickListener);
        binding.navDrawer.faqApp.setOnClickListener(clickListener);
        findViewById(R.id.main_nav_setting).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        // Builds a text share intent whose body is the share content plus a fixed suffix on a new
        // line, shown through a chooser titled with the app name; any launch error is logged
        // instead of thrown.
        findViewById(R.id.main_nav_share_app).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                MainActivity activity = MainActivity.this;
                String title = activity.getString(R.string.app_name);
                String content = MainActivity.this.getString(R.string.whatscan_share_app_content);
                int shareFlags = ShareHelper.flags;
                try {
                    Intent intent = new Intent(Strings.get("", ""));
                    intent.setType(Strings.get("", ""));
                    intent.putExtra(Strings.get("", ""),
                            content + "\n" + Strings.get("", ""));
                    activity.startActivity(Intent.createChooser(intent, title));
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
            }
        });
        findViewById(R.id.main_nav_remove_ad).setOnClickListener(clickListener);
        findViewById(R.id.tv_remove_ad).setOnClickListener(clickListener);
        findViewById(R.id.main_nav_feedback).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
            }
        });
        binding.navDrawer.tvVersion.setText(Strings.get("", ""));

        // The drawer backgrounds have mirrored variants, chosen by layout direction so rounded
        // edges face the content side in right-to-left locales.
        binding.navDrawer.root.setBackgroundResource(
                AppUtils.isRtlLayout(this) ? R.drawable.shape_drawlayout_bg_rtl : R.drawable.shape_drawlayout_bg
        );

        binding.navDrawer.drawerTop.setBackgroundResource(
                AppUtils.isRtlLayout(this) ? R.drawable.shape_drawlayout_top_bg_rtl : R.drawable.shape_drawlayout_top_bg
        );

        binding.navDrawer.getPremium.setImageResource(AppPreferences.getInstance
                (this).isNightMode() ? R.drawable.ic_get_premium_night : R.drawable.ic_get_premium);

        boolean needRestart = false;
        if (!isPromoShown) {
            // A stored version that is absent, unparsable or missing its key falls back to 33,
            // which equals this constant and so never triggers the update flow; only a stored
            // value above 33, e.g. 34, does.
            final int CURRENT_VERSION_CODE = 33;
            String params = Strings.get("", "");
            String data = Prefs.getInstance().getString(this, params, "");
            int version;
            if (!TextUtils.isEmpty(data)) {
                String key = Strings.get("", "");
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    if (jsonObj.has(key)) {
                        version = jsonObj.getInt(key);
                    } else {
                        version = CURRENT_VERSION_CODE;
                    }
                } catch (JSONException e) {
                    LogHelper.logError(e);
                    version = CURRENT_VERSION_CODE;
                }
            } else {
                version = CURRENT_VERSION_CODE;
            }

            if (version > CURRENT_VERSION_CODE) {
                // Queries for update info and registers an install-state listener; needRestart
                // then suppresses the rate prompt for this launch.
                AppUpdateManager appUpdateManager = Strings.createUpdateManager(this);
                appUpdateManager.getAppUpdateInfo()
                        .addOnSuccessListener(new AppUpdateSuccessListener(this, appUpdateManager));
                appUpdateManager.registerListener(new InstallStateListener(this));
                needRestart = true;
                isPromoShown = true;
            }
        }

        if (!needRestart) {
            // The rate prompt is shown only when the stored launch counter is exactly 5, so it
            // appears once at that count and not on later launches.
            if (!AppState.busy) {
                int launchCount = PreferenceStore.getInstance().getPreferences
                (this).getInt(Strings.get("", ""), 0);
                LogHelper.logToFile(Strings.get("", "")
                        + launchCount);
                if (launchCount == 5) {
                    RatePrompt.showRatePrompt(this, 2);
                }
            }
        }

        ViewUtils.logPageView(this, Strings.get("", ""),
                Strings.get("", ""));

        // The callback applies one height as the minimum height of all six tile rows, keeping the
        // grid rows uniform.
        HeightCallback heightCallback = new HeightCallback() {
            public void onHeightChanged(int newHeight) {
                binding.mainRow1.setMinimumHeight(newHeight);
                binding.mainRow2.setMinimumHeight(newHeight);
                binding.mainRow3.setMinimumHeight(newHeight);
                binding.mainRow4.setMinimumHeight(newHeight);
                binding.mainRow5.setMinimumHeight(newHeight);
                binding.mainRow6.setMinimumHeight(newHeight);
            }
        };
        // One-element arrays act as mutable counters shared by every measurer, so the three
        // global-layout listeners accumulate the largest height and a finished count in the same
        // place.
        ViewGroup[] viewGroupsToMeasure = new ViewGroup[]{binding.root1, binding.root2, binding.root3};
        final int[] maxHeight = {0};
        final int[] finishedCount = {0};
        for (int i = 0; i < viewGroupsToMeasure.length; ++i) {
            final ViewGroup viewGroup = viewGroupsToMeasure[i];
            ViewTreeObserver observer = viewGroup.getViewTreeObserver();
            ViewHeightMeasurer measurer = new ViewHeightMeasurer(
                    this,
                    viewGroup,
                    finishedCount,
                    maxHeight,
                    viewGroupsToMeasure,
                    heightCallback
            );
            observer.addOnGlobalLayoutListener(measurer);
        }

        String message = getString(R.string.feedback_or_suggestion);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(message);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline span covers the whole string, from 0 to its length, so the feedback prompt
        // reads as a link.
        spannableBuilder.setSpan(underlineSpan, 0, spannableBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvFeedback.setText(spannableBuilder);

        // Passing the ad-removed state as load hides both the ad root and the loading views when
        // ads were removed.
        updateAdVisibility(PolicyUtils.isAdRemoved(this));

        BillingFlow.startBilling(this);

        // Notification access is only requested once storage permission is held and the access
        // helper says a request is due.
        if (SavedFileUtils.hasStoragePermission(this)
                && NotificationAccess.shouldRequest(this)
        ) {
            NotificationAccess.request(this);
        }

        if (NotificationAccess.isEnabledCached()) {
            long now = System.currentTimeMillis();
            long startTime = PreferenceStore.getInstance().getPreferences
            (this).getLong(Strings.get("", ""), 0);

            boolean shouldShowCmpDialog = false;
            boolean shouldShowGeneralPrompt = false;
            // Whole days since the stored start time: 4.5 days gives 4 and takes the first branch,
            // 10 days takes the second; exactly 7 days matches neither range, and a zero or future
            // start time skips both.
            if (startTime != 0 && now > startTime) {
                int numOfDays = (int) ((now - startTime) / (24 * 60 * 60 * 1000));
                if (3 <= numOfDays && numOfDays < 7) {
                    // Each branch reads a preference defaulting to true and is cleared to false
                    // after its event is logged, so each event is logged at most once.
                    shouldShowCmpDialog = PreferenceStore
                            .getInstance()
                            .getPreferences(this)
                            .getBoolean(Strings.get("", ""), true);
                } else if (numOfDays > 7) {
                    shouldShowGeneralPrompt = PreferenceStore
                            .getInstance()
                            .getPreferences(this)
                            .getBoolean(Strings.get("", ""), true);
                }
            }

            if (shouldShowCmpDialog || shouldShowGeneralPrompt) {
                String downPath = DownloadFileObserver.getDownloadFolder(this);
                File downloadFolder = new File(downPath);
                if (downloadFolder.exists() && downloadFolder.isDirectory()) {
                    // The total starts from the length reported for the folder itself and adds
                    // each direct child's length; subfolders are not walked.
                    long total = downloadFolder.length();
                    File[] files = downloadFolder.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            LogHelper.logToFile(Strings.get("", "") + f.length());
                            total += f.length();
                        }
                    }
                    DecimalFormat decimalFormat = FileUtils.sizeFormat;
                    // Thresholds are powers of 1024; for example 5,242,880 bytes is at least
                    // 1,048,576 but below 1,073,741,824, so it is scaled by 1,048,576 into 5 units
                    // of that size.
                    String cmpText = total < 1024L ? total + Strings.get("", "")
                            : total < 1048576L ? Formats.appendScaled(total, 1024.0, decimalFormat, new StringBuilder(), "", "")
                            : total < 1073741824L ? Formats.appendScaled(total, 1.048576E06, decimalFormat, new StringBuilder(), "", "")
                            : total < 1099511627776L
                            ? Formats.appendScaled(total, 1.073741824E09, decimalFormat, new StringBuilder(), "", "")
                            : total < 1125899906842624L
                            ? Formats.appendScaled(total, 1.099511627776E12, decimalFormat, new StringBuilder(), "", "")
                            : Formats.appendScaled(total, 1.125899906842624E15, decimalFormat, new StringBuilder(), "", "");
                    LogHelper.logToFile(Strings.get("", "") + cmpText);
                    String message2 = AdIntervalConfig.getMessage(this);
                    if (shouldShowCmpDialog) {
                        // Both events carry the same two properties, the interval message and the
                        // raw byte total, differing only in event name and the preference they
                        // clear.
                        String[] propKeys = {Strings.get("", ""), Strings.get("", "")};
                        String[] propValues = {message2, "" + total};
                        ViewUtils.logEventWithParams(this, Strings.get("", ""),
                                propKeys, propValues);
                        PreferenceStore.getInstance().putBoolean2(this,
                                Strings.get("", ""),
                                false
                        );
                    } else if (shouldShowGeneralPrompt) {
                        String[] propKeys = {Strings.get("", ""), Strings.get("", "")};
                        String[] propValues = {message2, "" + total};
                        ViewUtils.logEventWithParams(this, Strings.get("", ""),
                                propKeys, propValues);

                        PreferenceStore.getInstance().putBoolean2(this,
                                Strings.get("", ""),
                                false
                        );
                    }
                }
            }
        }


        // Billing is started earlier in this method and resumed here after all view and prompt
        // setup.
        BillingFlow.resumeBilling(this);

        // Registers a receiver under a fixed action; IndexedAction with index 20 is given this
        // activity to act on when that broadcast arrives.
        Event.getInstance().registerFragmentReceiver(this, new IndexedAction(this, 20), Strings.get("", "")
        );

        // Handles the launch intent too, so a cold start from the feedback screen still shows the
        // thank-you toast.
        handleFeedbackIntent(getIntent());
    }

    /**
     * One shared listener dispatches by view id; most feature tiles record a tracking event and a
     * screen view alongside starting their screen.
     */
    public final SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (v.getId() == R.id.iv_main_slidebar) {
                binding.drawerLayout.openDrawer(binding.leftDrawer);
            } else if (v.getId() == R.id.whats_web) {
                // WebView state -1 and 0 each show a toast explaining why the web screen cannot
                // open; any other value opens it.
                int status = AppUtils.getWebViewState(MainActivity.this);
                if (status == -1) {
                    ToastUtils.showToastFromResource(MainActivity.this, R.string.whatscan_webview_is_uninstall);
                } else if (status == 0) {
                    ToastUtils.showToastFromResource(MainActivity.this, R.string.whatscan_webview_is_disable);
                } else {
                    startActivity(new Intent(MainActivity.this, WhatsWebActivity.class));
                    ViewUtils.logScreen(MainActivity.this, Strings.get("", ""),
                            Strings.get("", ""));
                }
            } else if (v.getId() == R.id.being_watched) {
                AdTracker.track(MainActivity.this, Strings.get("", ""));
                startActivity(new Intent(MainActivity.this, BeSpiedOnActivity.class));
                ViewUtils.logScreen(MainActivity.this, Strings.get("", ""),
                        Strings.get("", ""));
            } else if (v.getId() == R.id.whats_deleted) {
                AdTracker.track(MainActivity.this, Strings.get("", ""));
                ViewUtils.logScreen(MainActivity.this, Strings.get("", ""),
                        Strings.get("", ""));
                startActivity(new Intent(MainActivity.this, LorreTroActivity.class));
            } else if (v.getId() == R.id.status_saver) {
                AdTracker.track(MainActivity.this, Strings.get("", ""));
                openActivity(StatusSaverHomeActivity.class);
                ViewUtils.logScreen(MainActivity.this, Strings.get("", ""),
                        Strings.get("", ""));
            } else if (v.getId() == R.id.saved_files) {
                AdTracker.track(MainActivity.this, Strings.get("", ""));
                startActivity(new Intent(MainActivity.this, SavedFilesActivity.class));
                ViewUtils.logScreen(MainActivity.this, Strings.get("", ""),
                        Strings.get("", ""));
            } else if (v.getId() == R.id.direct_chat) {
                AdTracker.track(MainActivity.this, Strings.get("", ""));
                startActivity(new Intent(MainActivity.this, DirectChatActivity.class));
                ViewUtils.logScreen(MainActivity.this, Strings.get("", ""),
                        Strings.get("", ""));
            } else if (v.getId() == R.id.main_nav_remove_ad || v.getId() == R.id.tv_remove_ad) {
                openActivity(SubscribeActivity.class);
            } else if (v != binding.navDrawer.mainNavRemoveAd && v == binding.navDrawer.faqApp) {
                startActivity(new Intent(MainActivity.this, WhatsWebFaqActivity.class));
            }

        }
    };

    /**
     * Despite its name this shows the consent form: it returns early unless resumed, and while a
     * rating prompt, either dialog, or the busy flag is active, so two overlays are never shown at
     * once.
     */
    public final void showInterstitialAd() {
        if (!resumed) {
            return;
        }
        if (RatePrompt.ratingShowing || RatePrompt.pendingPrompt) {
            return;
        }

        boolean f = (exitDialog != null && exitDialog.isShowing())
                || (rateDialog != null && rateDialog.isShowing());
        if (f) {
            return;
        }

        if (AppState.busy) {
            return;
        }

        Strings.get("", "");
        LogHelper.logPlainPair(AppState.TAG,
                Strings.get("", "")
                        + AppState.initialized);

        // Runs only after initViews has started consent setup; a form that has not been loaded yet
        // is reported through the callback's onError instead of being shown.
        if (AppState.initialized) {
            ConsentManager consentManager = ConsentManager.getInstance();
            Context applicationContext = getApplicationContext();
            try {
                if (consentManager.consentForm != null) {
                    ConsentCallback callback = consentManager.callback;
                    if (callback != null) {
                        // The callback is told the form is about to show before show() is called,
                        // and the dismiss listener takes over afterwards.
                        callback.onFormShowing();
                    }
                    consentManager.consentForm.show(this,
                            new ConsentFormDismissedListener(consentManager, applicationContext));
                } else {
                    ConsentCallback callback = consentManager.callback;
                    if (callback != null) {
                        callback.onError(Strings.get("", ""));
                    }
                }
            } catch (Throwable e) {
                CrashReporter.getInstance().recordException(e);
                ConsentCallback callback = consentManager.callback;
                if (callback != null) {
                    callback.onError(Strings.get("", "") + e.getMessage());
                }
            }
        }
    }

    /**
     * Shows an indefinite snackbar whose restart action calls completeUpdate, finishing an update
     * that has already been downloaded.
     */
    public final void showUpdateSnackbar() {
        final AppUpdateManager appUpdateManager = Strings.createUpdateManager(this);
        View rootView = binding.root;
        String message = getString(R.string.whtascan_update_download);
        int duration = Snackbar.LENGTH_INDEFINITE;

        Snackbar snackbar = Snackbar.make(rootView, message, duration);

        String actionText = getString(R.string.whatscan_restart);
        View.OnClickListener listener = view -> appUpdateManager.completeUpdate();
        snackbar.setAction(actionText, listener);

        int textColor = getResources().getColor(R.color.accent_color);
        snackbar.setActionTextColor(textColor);

        snackbar.show();
    }

    /**
     * Returns true only when the extra is present and true; it then resets the extra to false on
     * that Intent so handling the same Intent again does not repeat the toast.
     */
    public final boolean handleFeedbackIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        if (intent.hasExtra(feedbackExtraKey)
                && intent.getBooleanExtra(feedbackExtraKey, false)) {
            LogHelper.logPlainPair(Strings.get("", ""), Strings.get("", ""));
            intent.putExtra(feedbackExtraKey, false);
            ToastUtils.showStyledToast(this, getString(R.string.thx_feedback_title),
                    R.drawable.ic_thanks, true);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener set in onResume is cleared before release so the banner manager no longer
        // calls back into this destroyed activity.
        BannerManager.getInstance().listener = null;
        BannerManager.getInstance().release(this);
        // Disconnects the shared billing client that BillingFlow started for this screen.
        BillingClientManager.getInstance().disconnect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer and consumes the key; otherwise the key always ends in
        // a dialog or in finish, and is consumed either way.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
                binding.drawerLayout.closeDrawers();
                return true;
            }

            boolean showAd = !Preconditions2.isPremium(this);
            // Ads count as allowed only when the user is neither premium nor has ads removed; the
            // exit dialogs are shown only in that case.
            boolean shouldShowAd = !PolicyUtils.isAdRemoved(this) && showAd;
            if (AppPreferences.getInstance(this).autoEnabled && shouldShowAd) {
                PreferenceStore pref = PreferenceStore.getInstance();
                String key1 = Strings.get("", "");
                boolean bespiedOn = pref.getPreferences(this)
                        .getBoolean(
                                key1,
                                false
                        );

                PreferenceStore pref2 = PreferenceStore.getInstance();
                String key2 = Strings.get("", "");
                boolean chatCheck = pref2.getPreferences(this)
                        .getBoolean(
                                key2,
                                false
                        );

                PreferenceStore pref3 = PreferenceStore.getInstance();
                String key3 = Strings.get("", "");
                int watched = pref3.getPreferences(this)
                        .getInt(
                                key3,
                                0
                        );
                // The exit dialog is offered only when both boolean preferences are false and the
                // counter is still 0; a preference is then set to true after showing it.
                if (!bespiedOn && !chatCheck && watched == 0) {
                    rateDialog = new ExitBeSpiedOnDialog(this);
                    rateDialog.listener = new ExitDismissListener(this);
                    rateDialog.show();
                    PreferenceStore
                            .getInstance()
                            .putBoolean2(
                                    this,
                                    Strings.get("", ""),
                                    true
                            );
                    return true;
                }
            }

            AdManager adManager = AdManager.getInstance();
            // The exit dialog is shown only when a banner or native ad view is already held, and
            // confirming it finishes the activity.
            boolean hasBannerAd =
                    adManager.bannerView != null
                            || adManager.nativeAdView != null;
            if (hasBannerAd && shouldShowAd) {
                exitDialog = new AppExitDialog(this, new AppExitDialog.ExitListener() {
                    @Override
                    public void onExitConfirmed() {
                        finish();
                    }
                });
                exitDialog.show();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers();
        }
        boolean f = handleFeedbackIntent(intent);
        if (!f) {
            // Any new intent that is not a feedback return rebuilds the activity, so it reruns
            // initViews with fresh state.
            recreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The consent form check runs on every resume, ahead of ad placement and screen logging.
        showInterstitialAd();
        AdTracker.track(this, Strings.get("", ""));
        InterstitialAds.showPlacementAd(this, Strings.get("", ""));
        ViewUtils.logScreen(this,
                Strings.get("", ""), Strings.get("", ""));

        boolean isShowFeedbackArea = SettingsAdapter.getInstance().isFeatureActive(this);
        if (isShowFeedbackArea) {
            // Native width stays 0 on tall screens; when height/width is at most 1.5 it becomes
            // half the width, e.g. 1080 × 1440 gives 1.33 and a width of 540, while 1080 × 2340
            // gives 2.17 and keeps 0.
            float nativeWidth = 0.0F;
            try {
                String label = AppUtils.LABEL;
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                float width = widthPixels;
                if (heightPixels * 1.0F / width <= 1.5) {
                    nativeWidth = width / 2.0F;
                }
            } catch (Exception e) {
                LogHelper.logError(e);
            }
            AdManager adManager = AdManager.getInstance();
            String region = ViewUtils.getRegion(this);
            boolean autoEnabled = AppPreferences.getInstance(this).autoEnabled;
            String adTag = AdLoader2.TAG;
            String countryCode = Preconditions2.getCountryCode(this);
            // The hash is compared before equals to pick a market: 0 or 1 for the two matched
            // codes, -1 for every other country, each then split by the auto-enabled setting into
            // four distinct ad id and slot pairs.
            int hashCode = countryCode.hashCode();
            int market;
            if (hashCode != 2341) {
                if (hashCode == 2718 && countryCode.equals(Strings.get("", ""))) {
                    market = 1;
                } else {
                    market = -1;
                }
            } else if (countryCode.equals(Strings.get("", ""))) {
                market = 0;
            } else {
                market = -1;
            }
            ArrayList<AdRequest2> requests;
            if (market != 0) {
                if (market != 1) {
                    if (autoEnabled) {
                        requests = AdLoader2.buildRequests(this, R.layout.ad_native_card_exit, region,
                                new AdFormat(AdLoader2.exitNativeIdAuto), new Preconditions2(-1.0F),
                                new AdSlotType(nativeWidth), null, null,
                                new AdUnit(this, AdLoader2.exitNativeSlotAuto, 1));
                    } else {
                        requests = AdLoader2.buildRequests(this, R.layout.ad_native_card_exit, region,
                                new AdFormat(AdLoader2.exitNativeId), new Preconditions2(-1.0F),
                                new AdSlotType(nativeWidth), null, null,
                                new AdUnit(this, AdLoader2.exitNativeSlot, 1));
                    }
                } else if (autoEnabled) {
                    requests = AdLoader2.buildRequests(this, R.layout.ad_native_card_exit, region,
                            new AdFormat(AdLoader2.exitNativeIdMarketBAuto), new Preconditions2(-1.0F),
                            new AdSlotType(nativeWidth), null, null,
                            new AdUnit(this, AdLoader2.exitNativeSlotMarketBAuto, 1));
                } else {
                    requests = AdLoader2.buildRequests(this, R.layout.ad_native_card_exit, region,
                            new AdFormat(AdLoader2.exitNativeIdMarketB), new Preconditions2(-1.0F),
                            new AdSlotType(nativeWidth), null, null,
                            new AdUnit(this, AdLoader2.exitNativeSlotMarketB, 1));
                }
            } else if (autoEnabled) {
                requests = AdLoader2.buildRequests(this, R.layout.ad_native_card_exit, region,
                        new AdFormat(AdLoader2.exitNativeIdMarketAAuto), new Preconditions2(-1.0F),
                        new AdSlotType(nativeWidth), null, null,
                        new AdUnit(this, AdLoader2.exitNativeSlotMarketAAuto, 1));
            } else {
                requests = AdLoader2.buildRequests(this, R.layout.ad_native_card_exit, region,
                        new AdFormat(AdLoader2.exitNativeIdMarketA), new Preconditions2(-1.0F),
                        new AdSlotType(nativeWidth), null, null,
                        new AdUnit(this, AdLoader2.exitNativeSlotMarketA, 1));
            }
            // Locked on the ad manager so its banner and interstitial fields are checked and set
            // as one step.
            synchronized (adManager) {
                if (PolicyUtils.isAdRemoved(this)) {
                    adManager.release(this);
                } else {
                    if (requests.isEmpty()) {
                        LogHelper.logPlainPair(AdManager.TAG,
                                Strings.get("", "") + AdLoader2.isConfigDisabled());
                    }
                    // A new load starts only when config allows it and neither a banner view nor a
                    // loader is already held; storing the new loader in interstitialAd makes later
                    // resumes skip this branch.
                    if (AdLoader2.isConfigDisabled()) {
                        LogHelper.logPlainPair(AdManager.TAG, Strings.get("", ""));
                    } else if (adManager.bannerView != null) {
                        LogHelper.logPlainPair(AdManager.TAG, Strings.get("", ""));
                    } else if (adManager.interstitialAd != null) {
                        LogHelper.logPlainPair(AdManager.TAG, Strings.get("", ""));
                    } else {
                        ADRequestList requestList = new ADRequestList(new AdManagerListener(adManager));
                        requestList.addAll(requests);
                        (adManager.interstitialAd = new InterstitialLoader()).load(this, requestList, true);
                        System.currentTimeMillis();
                    }
                }
            }
        }

        Prefs prefs = Prefs.getInstance();
        // Reapplies the shared prefs setup with its own default value on every resume.
        prefs.setup(this, prefs.defaultValue);

        OpenAdController appOpenAdManager = OpenAdController.getInstance();
        if (appOpenAdManager.isAdReady(this)) {
            appOpenAdManager.showAd(this);
        }

        PreferenceStore pref = PreferenceStore.getInstance();
        String key = Strings.get("", "");
        int i = pref.getPreferences(this).getInt(key, 0);
        // The stored counter must be above zero before an interstitial is preloaded.
        if (i > 0) {
            AdHelper.preloadInterstitial(this);
        }

        // The native banner is requested only when both settings checks pass.
        boolean loadableNativeAd = SettingsAdapter.getInstance().isBatteryOptimized(this)
                && SettingsAdapter.getInstance().isTelemetryEnabled(this);
        if (loadableNativeAd) {
            BannerManager.getInstance().show(this, AdLoader2.loadAdsForLocale(
                    this,
                    R.layout.ad_native_banner,
                    ViewUtils.getRegion(this),
                    -1.0f,
                    AppPreferences.getInstance(this).autoEnabled
            ));
        }

        try {
            String label = AppUtils.LABEL;
            int widthPixels = getResources().getDisplayMetrics().widthPixels;
            // On screens with height/width at most 1.5 the loading animation gets wrap-content
            // width and a fixed dimension height.
            if (getResources().getDisplayMetrics().heightPixels * 1.0F / widthPixels <= 1.5) {
                ViewGroup.LayoutParams layoutParams = binding.adLoadingView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = (int) getResources().getDimension(R.dimen.cm_dp_200);
            }
        } catch (Exception e) {
            LogHelper.logError(e);
        }

        BannerManager.getInstance().listener = new AdLoadListener(this);

        // With an ad view already held the loading animation is hidden and the container's
        // visibility follows ViewUtils.shouldShowView; otherwise the animation plays while an ad
        // loads, unless ad config is disabled.
        if (BannerManager.getInstance().hasAdView()) {
            boolean shouldShowView = ViewUtils.shouldShowView(this, binding.adContainer);
            binding.adContainer.setVisibility(shouldShowView ? View.VISIBLE : View.GONE);
            binding.adLoadingView.setVisibility(View.GONE);
        } else {
            boolean flag = !AdLoader2.isConfigDisabled();
            if (flag) {
                binding.adLoadingView.setVisibility(View.VISIBLE);

                boolean isNightMode = AppPreferences.getInstance(this).isNightMode();
                boolean isRtl = AppUtils.isRtlLayout(this);
                String str;
                if (isNightMode) {
                    // Four animation assets cover the night-mode and right-to-left combinations.
                    str = isRtl ? Strings.get("", "") : Strings.get("", "");
                } else {
                    str = isRtl ? Strings.get("", "") : Strings.get("", "");
                }

                binding.adLoadingView.setAnimation(str);
                binding.adLoadingView.playAnimation();
                ViewUtils.updateState(this);
            } else {
                LogHelper.logPlainPair(
                        Strings.get("", ""),
                        Strings.get("", "")
                );
            }
        }

        // Repeats the premium and ad-removed test from updateAdVisibility so ad areas are hidden
        // even if those states changed while the activity was paused.
        boolean hideAds = Preconditions2.isPremium(this) || PolicyUtils.isAdRemoved(this);
        binding.adRoot.setVisibility(hideAds ? View.GONE : View.VISIBLE);
        binding.navDrawer.navAdSlot.setVisibility(hideAds ? View.GONE : View.VISIBLE);

        AssetCache.getInstance().checkAssets(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key initViews reads, so isPromoShown survives recreation.
        outState.putBoolean("", isPromoShown);
    }
}
