/*
 * Shows a subscription paywall. initViews first runs two signature checks that end the app on a
 * mismatch. It then picks an A/B variant from stored preferences and remote settings, builds the
 * matching presenter and wires clicks to it. The presenter owns plan selection, prices and view
 * state, while the activity drives purchase, restore, the top toast and the ad-then-leave flow
 * through BillingFlow, BillingClientManager and InterstitialAds. The entry point passed to launch
 * as an intent extra decides whether leaving opens MainActivity after an ad, and which broadcast
 * events onReceive handles. initViews relies on the binding built by createBinding. On the first
 * onResume billing starts, and on later ones it resumes.
 */
package whatsapp.scan.whatscan.ui.activity.subscribe;

import static common.Strings.decode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.ads3.InterstitialAds;

import base.BaseActivity;

import billing.BillingFlow;
import app.billing.PurchaseLauncher;

import billingcallback.PurchaseCallback;
import billingcallback.RestoreCallback;


import charsets.CharsetHolder;

import com.android.billingclient.api.Purchase;

import config.Prefs;

import binding.DetailScreenBinding;

import whatsapp.scan.whatscan.util.StatusBarUtils;

import events.EventCallback;

import integrity.IntegrityCheck;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import billing.BillingClientManager;
import playbilling.FeatureCheckTask;

import presenter.SubscribeAction;
import presenter.SubscribeBasePresenter;
import presenter.SubscribeFailureListener;

import app.settings.SettingsAdapter;

import signature.SignatureCheck;

import app.tracking.Availability;

import subscribe.SubscribeDetailPresenter;
import subscribe.SubscribePresenter;
import subscribe.SubscribeVariantA;
import subscribe.SubscribeVariantB;

import tracking.AdTracker;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.scan.whatscan.view.SubView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SubscribeActivity extends BaseActivity<DetailScreenBinding> implements View.OnClickListener, EventCallback, Availability {
    /**
     * Intent extra key that launch writes the entry point under; initViews reads it back into
     * entryPoint.
     */
    public static final String EXTRA_ENTRY = decode("", "");
    /**
     * Entry value that, like ENTRY_PROMO, makes launch decrement a stored counter after starting
     * the screen.
     */
    public static final String ENTRY_SETTINGS = decode("", "");
    /**
     * Entry value that changes several paths. An ad placement is tracked on resume, extra events
     * are registered, and leaving shows an interstitial whose callback opens MainActivity instead
     * of simply finishing.
     */
    public static final String ENTRY_PROMO = decode("", "");


    /**
     * Variant chosen in initViews. onClick takes the purchase productId from it, and while it is
     * null a purchase tap does nothing.
     */
    public SubsAbType subsType;
    /**
     * Presenter for the chosen variant, created in initViews before any listener is attached, so
     * click handlers can call it without a null check.
     */
    public SubscribeBasePresenter presenter;
    /**
     * Purchase lock: set when a purchase starts, cleared by each purchase callback and on every
     * resume, so repeated taps cannot start overlapping purchases.
     */
    public boolean isProcessing = false;
    /**
     * When false, a purchase tap shows the upgrade toast instead of buying; in the shown code it
     * only ever holds true.
     */
    public boolean isRecommend = true;
    /**
     * Lets onResume tell the first resume, which starts billing, from later ones, which resume it.
     */
    public boolean billingStarted = false;
    /**
     * A single instance, so showTopToast can cancel a pending hide with removeCallbacks before
     * posting a new one.
     */
    public final Runnable hideToastRunnable = new SubscribeAction(this, 1);
    /**
     * Starts empty and is replaced in initViews by the extra, which may be null; every comparison
     * calls equals on a constant, so null does not throw.
     */
    public String entryPoint = "";

    /**
     * Finishes only when the ad reports closed and the activity is not already finishing, so
     * finish is not called twice.
     */
    @Override
    public void onAdDismissed(boolean closed) {
        if (closed){
            if(isFinishing()) return;
            finish();
        }
    }

    /**
     * Reports this screen as not available, a constant in the shown code.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Fixed default value of 1 for the Availability contract.
     */
    @Override
    public int getDefaultValue() {
        return 1;
    }


    /**
     * Order matters here: signature checks, then variant selection, presenter creation, window
     * setup, entry point, listeners, price binding and event registration, and finally
     * presenter.onResume. Listeners and onReceive use presenter, so it has to exist before they
     * are attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Verify a fragment of the app signature; a mismatch ends the app
        try {
            // Takes the 31 characters from index 1859 to 1889 of the signature string; a shorter
            // string throws, and the catch below turns that into fail.
            String signature = SignatureCheck.getSignature(this).substring(1859, 1890);
            Charset charset = CharsetHolder.DEFAULT;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the current time picks either a partial or a full comparison, so each
            // path runs on roughly half of the calls.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a randomly sized prefix
                int limit = SignatureCheck.RANDOM.nextInt(0, actual.length / 2);
                boolean prefixMatches = true;
                // The bound is inclusive, so limit + 1 bytes are compared; with limit 4, indices 0
                // through 4 are checked.
                for (int index = 0; index <= limit; index++) {
                    if (actual[index] != expected[index]) {
                        prefixMatches = false;
                        break;
                    }
                }
                if (!prefixMatches) {
                    SignatureCheck.fail();
                    // throw null raises a NullPointerException, which the catch below also
                    // handles, so fail runs again before the exception leaves initViews.
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureCheck.fail();
            throw null;
        }
        // Same check as above, against the IntegrityCheck signature and its characters 1989 to
        // 2019.
        try {
            String signature = IntegrityCheck.getSignature(this).substring(1989, 2020);
            Charset charset = CharsetHolder.DEFAULT;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a randomly sized prefix
                int limit = IntegrityCheck.RANDOM.nextInt(0, actual.length / 2);
                boolean prefixMatches = true;
                for (int index = 0; index <= limit; index++) {
                    if (actual[index] != expected[index]) {
                        prefixMatches = false;
                        break;
                    }
                }
                if (!prefixMatches) {
                    IntegrityCheck.fail();
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityCheck.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityCheck.fail();
            throw null;
        }

        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String SECOND_SUBS_AB_KEY = decode("", "");
        Context context = this;
        // The stored int defaults to -1 when absent; only values of 21 or more turn on A/B
        // selection, and anything lower keeps SubsAbType.Default.
        int audioIndex = preferenceStore.getPreferences(context).getInt(SECOND_SUBS_AB_KEY, -1);
        LogHelper.logToFile(decode("", "") + audioIndex + decode("", "") + (audioIndex >= 21));
        SubsAbType subsType = SubsAbType.Default;
        if ((audioIndex >= 21)) {
            // The static currentSubType caches the variant for the process, so the preference
            // lookup and random draw below happen at most once per process.
            subsType = SubsAbType.currentSubType;
            if (subsType == null) {
                String savedSubsTypeKey = decode("", "");
                String abTypeKey = decode("", "");
                // A previously saved variant name is reused, so a user keeps the same variant
                // across launches; only when none is saved is a new one drawn.
                String savedSubsName = PreferenceStore.getInstance().getPreferences(context).getString(savedSubsTypeKey, null);
                boolean isNewAssignment = false;
                if (TextUtils.isEmpty(savedSubsName)) {
                    // The region setting is read as a percentage string; when empty it falls back
                    // to a decoded default before parsing.
                    String subsPercent = SettingsAdapter.getInstance().getRegion(this);
                    if (TextUtils.isEmpty(subsPercent)) {
                        subsPercent = decode("", "");
                    }
                    LogHelper.logToFile(decode("", "") + subsPercent);
                    // Base variant comes from Prefs under abTypeKey, defaulting to Sub_B, and an
                    // empty result also becomes Sub_B.
                    savedSubsName = Prefs.getInstance().getString(this, abTypeKey, SubsAbType.Sub_B.key);
                    LogHelper.logToFile(decode("", "") + savedSubsName);
                    if (TextUtils.isEmpty(savedSubsName)) savedSubsName = SubsAbType.Sub_B.key;
                    // An unparseable percentage becomes 100, which makes random < 100 always true
                    // and always picks Sub_B_Review. With "30", draws 0 to 29 out of 0 to 99 pick
                    // it, about 30%.
                    int subsPercentInt = AppUtils.parseIntOrDefault(subsPercent, 100);
                    int random = new Random().nextInt(100);
                    long buildTime = 0;
                    long expireTime;
                    try {
                        // The window ends maxAgeMinutes after the build time resource. For
                        // example, 1440 minutes gives an end of build time plus 86,400,000 ms, one
                        // day later.
                        buildTime = Long.parseLong(getResources().getString(R.string.app_build_time));
                        int maxAgeMinutes = SettingsAdapter.getInstance().getMaxAgeMinutes(this);
                        LogHelper.logPlain(decode("", "") + maxAgeMinutes);
                        expireTime = maxAgeMinutes * 60 * 1000L + buildTime;
                        String sdf = decode("", "");
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decode("", ""), Locale.ENGLISH);
                        Date date = new Date();
                        date.setTime(expireTime);
                        LogHelper.logPlain(sdf + simpleDateFormat.format(date));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        // If parsing or settings fail, the window end falls back to the build
                        // time, or to 0 if the build time itself did not parse, so the window is
                        // normally already over.
                        expireTime = buildTime;
                    }
                    // True while the current time is still before the window end computed above.
                    boolean isAfReview = expireTime > System.currentTimeMillis();
                    LogHelper.logToFile(decode("", "") + subsPercentInt + decode("", "") + random + decode("", "") + isAfReview);
                    // Either condition overrides the base name with Sub_B_Review; otherwise the
                    // Prefs value from above is kept.
                    if (random < subsPercentInt || isAfReview) {
                        savedSubsName = SubsAbType.Sub_B_Review.key;
                    }
                    // Marks the name as freshly drawn, so only a new assignment is written back
                    // and an existing saved choice is never overwritten.
                    isNewAssignment = true;
                }
                // Maps the stored key string back to its enum constant, which is cached below and
                // logged.
                subsType = SubsAbType.getAbTypeFromType(savedSubsName);
                if (isNewAssignment) {
                    PreferenceStore.getInstance().putString2(SubscribeActivity.this, savedSubsTypeKey, savedSubsName);
                }
                SubsAbType.currentSubType = subsType;
                LogHelper.logToFile(decode("", "") + subsType.key);
            }
        } else {
            LogHelper.logToFile(decode("", ""));
        }
        this.subsType = subsType;
        DetailScreenBinding screenBinding = binding;
        // Sub_A, Sub_B and Sub_B_Review each get their own presenter; Default and any other value
        // fall through to SubscribeVariantB.
        if (SubsAbType.Sub_A == subsType) {
            presenter = new SubscribeVariantA(this, screenBinding);
        } else if (SubsAbType.Sub_B == subsType) {
            presenter = new SubscribePresenter(this, screenBinding);
        } else if (SubsAbType.Sub_B_Review == subsType) {
            presenter = new SubscribeDetailPresenter(this, screenBinding);
        } else {
            presenter = new SubscribeVariantB(this, screenBinding);
        }

        try {
            // On Android P and later the window extends into the display cutout's short edges with
            // a translucent status bar; any failure is only logged and setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                final WindowManager.LayoutParams params = getWindow().getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setAttributes(params);
            }
        } catch (Exception e) {
        LogHelper.logError(e);
        }

        final Intent intent = getIntent();
        if (intent != null) {
            entryPoint = intent.getStringExtra(EXTRA_ENTRY);
        }

        // The window draws under the status bar, so the toast block gets a top margin equal to the
        // status bar height to stay below it; other layout param types are left alone.
        ViewGroup.LayoutParams layoutParams = binding.linearBlock.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams paramss =(ViewGroup.MarginLayoutParams)layoutParams;
            paramss.topMargin = StatusBarUtils.getStatusBarHeight(this);
        }


        // Plan panels, links and the purchase button route to onClick; the close icon and
        // textTwelve instead go straight to the ad-then-leave flow and pause the presenter.
        binding.rightPanel.setOnClickListener(this);
        binding.leftPanel.setOnClickListener(this);
        binding.textTen.setOnClickListener(this);
        binding.textSeven.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);
        binding.textTen.setOnClickListener(this);
        binding.iconEnd.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showInterstitialAd();
                presenter.onPause();
            }
        });

        binding.textTwelve.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showInterstitialAd();
                presenter.onPause();
            }
        });

        binding.textFive.setOnClickListener(this);
        // Returning true consumes every touch on the container, so it cannot be scrolled by
        // finger.
        binding.scrollContainer.setOnTouchListener((v, event) -> true);
        // The recommend background is picked by layout direction, so its shape mirrors in
        // right-to-left locales.
        binding.contentRowFour.setBackgroundResource(AppUtils.isRtlLayout(this) ? R.drawable.shape_subs_recommend_bg_rtl : R.drawable.shape_subs_recommend_bg);
        // Views are updated before prices are bound; onReceive repeats both steps in reverse order
        // when its first event arrives.
        presenter.updateViews();
        if (presenter != null) {
            presenter.bindPrices();
        }

        // One event is registered by default. A promo entry with AdTracker enabled registers
        // three, and onReceive handles all of them.
        String[] events = new String[]{
                decode("", ""),
        };
        if (ENTRY_PROMO.equals(entryPoint) && AdTracker.isEnabled()) {
            events = new String[]{
                    decode("", ""),
                    decode("", ""),
                    decode("", ""),
            };
        }

        // Registers this activity as the receiver for the listed event types; deliveries arrive in
        // onReceive.
        Event.getInstance().registerFragmentReceiver(this, this, events);

        // The presenter's resume hook runs last, after views, prices and events are all set up.
        presenter.onResume();

    }
    /**
     * With a promo entry, finishing is deferred to the ad callback, which opens MainActivity
     * first. Otherwise the ad is requested without a callback and the activity finishes at once.
     */
    public final void showInterstitialAd() {
        if (ENTRY_PROMO.equals(entryPoint)) {
            InterstitialAds.showPlacementAdWithCallback(this, decode("", ""), new Runnable() {
                @Override
                public void run() {
                    openActivity(MainActivity.class);
                    finish();
                }
            });
        } else {
            InterstitialAds.showPlacementAdWithCallback(this, decode("", ""), null);
            finish();
        }
    }

    @Override
    public DetailScreenBinding createBinding(LayoutInflater inflater) {
        // Each required child is looked up in turn. The first missing one breaks out of the
        // labelled block with id still holding its resource id, and the method throws a
        // NullPointerException carrying that resource name.
        View view = inflater.inflate(R.layout.activity_subscribe, null, false);
        int id;
        missingId:
        {
            id = R.id.cl_pay_type_weekly;
            ConstraintLayout clPayTypeWeekly = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (clPayTypeWeekly == null) break missingId;
            id = R.id.cl_pay_type_year;
            ConstraintLayout clPayTypeYear = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (clPayTypeYear == null) break missingId;
            // The inflated root is cast directly, so the layout's root must be a ConstraintLayout;
            // it is passed twice to the binding constructor, as root and as a field.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.cl_week_subs;
            ConstraintLayout clWeekSubs = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (clWeekSubs == null) break missingId;
            id = R.id.cl_year_subs;
            ConstraintLayout clYearSubs = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
            if (clYearSubs == null) break missingId;
            id = R.id.iv_first;
            AppCompatImageView ivFirst = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (ivFirst == null) break missingId;
            id = R.id.iv_page_close;
            AppCompatImageView ivPageClose = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (ivPageClose == null) break missingId;
            id = R.id.iv_week_check;
            AppCompatImageView ivWeekCheck = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (ivWeekCheck == null) break missingId;
            id = R.id.iv_year_check;
            AppCompatImageView ivYearCheck = (AppCompatImageView) ViewUtils.findChildViewById(view, id);
            if (ivYearCheck == null) break missingId;
            id = R.id.ll_access_all;
            LinearLayoutCompat llAccessAll = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llAccessAll == null) break missingId;
            id = R.id.ll_bottom;
            LinearLayoutCompat llBottom = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llBottom == null) break missingId;
            id = R.id.ll_enjoy_vip;
            LinearLayoutCompat llEnjoyVip = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llEnjoyVip == null) break missingId;
            id = R.id.ll_recommend;
            LinearLayoutCompat llRecommend = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llRecommend == null) break missingId;
            id = R.id.ll_remove_ad;
            LinearLayoutCompat llRemoveAd = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llRemoveAd == null) break missingId;
            id = R.id.ll_restore;
            LinearLayoutCompat llRestore = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llRestore == null) break missingId;
            id = R.id.ll_scroll;
            LinearLayoutCompat llScroll = (LinearLayoutCompat) ViewUtils.findChildViewById(view, id);
            if (llScroll == null) break missingId;
            id = R.id.no_scrollview;
            NestedScrollView noScrollview = (NestedScrollView) ViewUtils.findChildViewById(view, id);
            if (noScrollview == null) break missingId;
            id = R.id.restore_purchase1;
            AppCompatTextView restorePurchase1 = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (restorePurchase1 == null) break missingId;
            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewUtils.findChildViewById(view, id);
            if (scrollView == null) break missingId;
            id = R.id.sub_week;
            SubView subWeek = (SubView) ViewUtils.findChildViewById(view, id);
            if (subWeek == null) break missingId;
            id = R.id.sub_year;
            SubView subYear = (SubView) ViewUtils.findChildViewById(view, id);
            if (subYear == null) break missingId;
            id = R.id.top_toast;
            LinearLayout topToast = (LinearLayout) ViewUtils.findChildViewById(view, id);
            if (topToast == null) break missingId;
            id = R.id.tv_1;
            AppCompatTextView tv1 = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tv1 == null) break missingId;
            id = R.id.tv_100_free_label;
            AppCompatTextView tv100FreeLabel = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tv100FreeLabel == null) break missingId;
            id = R.id.tv_2;
            AppCompatTextView tv2 = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tv2 == null) break missingId;
            id = R.id.tv_3;
            AppCompatTextView tv3 = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tv3 == null) break missingId;
            id = R.id.tv_continue;
            AppCompatTextView tvContinue = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvContinue == null) break missingId;
            id = R.id.tv_limited_version;
            AppCompatTextView tvLimitedVersion = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvLimitedVersion == null) break missingId;
            id = R.id.tv_privacy_policy;
            AppCompatTextView tvPrivacyPolicy = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvPrivacyPolicy == null) break missingId;
            id = R.id.tv_restore_purchase;
            AppCompatTextView tvRestorePurchase = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvRestorePurchase == null) break missingId;
            id = R.id.tv_subs_title;
            AppCompatTextView tvSubsTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvSubsTitle == null) break missingId;
            id = R.id.tv_terms_of_use;
            AppCompatTextView tvTermsOfUse = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvTermsOfUse == null) break missingId;
            id = R.id.tv_test_a_weekly_price;
            AppCompatTextView tvTestAWeeklyPrice = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvTestAWeeklyPrice == null) break missingId;
            id = R.id.tv_toast;
            TextView tvToast = (TextView) ViewUtils.findChildViewById(view, id);
            if (tvToast == null) break missingId;
            id = R.id.tv_week_price_desc;
            AppCompatTextView tvWeekPriceDesc = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvWeekPriceDesc == null) break missingId;
            id = R.id.tv_week_title;
            AppCompatTextView tvWeekTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvWeekTitle == null) break missingId;
            id = R.id.tv_year_price_desc;
            AppCompatTextView tvYearPriceDesc = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvYearPriceDesc == null) break missingId;
            id = R.id.tv_year_title;
            AppCompatTextView tvYearTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, id);
            if (tvYearTitle == null) break missingId;
            id = R.id.view_padding_1;
            View viewPadding1 = ViewUtils.findChildViewById(view, id);
            if (viewPadding1 == null) break missingId;
            id = R.id.view_padding_2;
            View viewPadding2 = ViewUtils.findChildViewById(view, id);
            if (viewPadding2 == null) break missingId;
            // Arguments are positional and must follow the binding constructor's parameter order
            // exactly.
            return new DetailScreenBinding(rootLayout, clPayTypeWeekly, clPayTypeYear,
                    rootLayout, clWeekSubs, clYearSubs, ivFirst, ivPageClose,
                    ivWeekCheck, ivYearCheck, llAccessAll, llBottom, llEnjoyVip,
                    llRecommend, llRemoveAd, llRestore, llScroll,
                    noScrollview, restorePurchase1, scrollView, subWeek, subYear,
                    topToast, tv1, tv100FreeLabel, tv2, tv3,
                    tvContinue, tvLimitedVersion, tvPrivacyPolicy, tvRestorePurchase, tvSubsTitle,
                    tvTermsOfUse, tvTestAWeeklyPrice, tvToast, tvWeekPriceDesc, tvWeekTitle,
                    tvYearPriceDesc, tvYearTitle, viewPadding1, viewPadding2);
        }
        // id still holds the lookup that broke out, so the message names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(decode("", "").concat(resourceName));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both window settings are made before super.onCreate, so they are in place before any
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared counter that onReceive increments, so a later visit starts from zero,
        // then disconnects the billing client singleton.
        if (AdTracker.count > 0) {
            AdTracker.count = 0;
            LogHelper.logWithTag(AdTracker.TAG, decode("", ""));
        }
        BillingClientManager.getInstance().disconnect();
    }

    /**
     * presenter.onStart runs before the restore call. Each callback checks that the activity is
     * still alive because results can arrive after it closes. Success stops the presenter, toasts
     * and leaves through finishAfterPurchase, while failure and error only show the top toast.
     */
    public void restorePurchases() {
        presenter.onStart();
        BillingFlow.restorePurchases(this, new RestoreCallback() {
            @Override
            public void onRestoreSuccess(final ArrayList<Purchase> result) {
                if (!isFinishing() && !isDestroyed()) {
                    presenter.onStop();
                    ToastUtils.showToastMessage(getApplicationContext(), getString(R.string.restored_successfully), true);
                    finishAfterPurchase(SubscribeActivity.this);
                }
            }

            @Override
            public void onRestoreFailed(String result) {
                if (!isFinishing() && !isDestroyed()) {
                    showTopToast(getString(R.string.whatscan_restore_failed));
                }
            }

            @Override
            public void onRestoreError(String error) {
                if (!isFinishing() && !isDestroyed()) {
                    showTopToast(getString(R.string.whatscan_restore_failed));
                }
            }
        });
    }

    /** The restore link of the offer texts. */
    public void recoverPurchase() {
        // Alias that runs the same restore flow as the title text.
        restorePurchases();
    }

    /**
     * Static, so billing callbacks can pass the activity in. A promo entry leaves through the ad
     * flow; otherwise SubscribeAction with mode 0 is posted on the root view 500 ms later.
     */
    public static void finishAfterPurchase(final SubscribeActivity activity) {
        if (ENTRY_PROMO.equals(activity.entryPoint)) {
            activity.showInterstitialAd();
        } else {
            activity.binding.rootView.postDelayed(new SubscribeAction(activity, 0), 500L);
        }
    }


    /**
     * If the block is already visible it is hidden first, so the layout animation replays on the
     * new show.
     */
    public void showTopToast(String text) {
        DetailScreenBinding screenBinding = binding;
        screenBinding.toastText.setText(text);
        screenBinding.toastText.setTextDirection(AppUtils.isRtlLayout(this) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        if (screenBinding.linearBlock.getVisibility() == View.VISIBLE) {
            screenBinding.linearBlock.setVisibility(View.GONE);
        }
        // Children fade in over 250 ms and slide in from one of their own widths to the right over
        // 150 ms, each child delayed by a quarter of the animation.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(250L);
        set.addAnimation(alphaAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(150L);
        set.addAnimation(translateAnimation);
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(set, 0.25F);
        screenBinding.linearBlock.setLayoutAnimation(layoutAnimationController);
        screenBinding.linearBlock.setVisibility(View.VISIBLE);
        // Cancelling the pending hide before reposting gives each toast a full 3 s. A toast at 0 s
        // followed by one at 2 s hides at 5 s, not 3 s.
        screenBinding.linearBlock.removeCallbacks(hideToastRunnable);
        screenBinding.linearBlock.postDelayed(hideToastRunnable, 3000L);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Key code 4 is the back key; consuming it routes back presses through the ad-then-leave
        // flow instead of the default finish.
        if (4 == paramInt) {
            showInterstitialAd();
            return true;
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ENTRY_PROMO.equals(entryPoint)) {
            AdTracker.trackEvent(this, decode("", ""));
        }
        // Clears the purchase lock on every resume, so returning to the screen always allows a new
        // purchase tap.
        isProcessing = false;
        BillingClientManager billingManager = BillingClientManager.getInstance();
        String feature = decode("", "");
        SubscribeFailureListener listener = new SubscribeFailureListener(this);
        // The feature log and the connected-task queueing are synchronized on the manager
        // singleton. The check runs once the client connects, and SubscribeFailureListener
        // receives its result.
        synchronized (billingManager) {
            Context applicationContext = getApplicationContext();
            billingManager.log(applicationContext, "checkSupportFeature:" + feature);
            billingManager.runWhenConnected(applicationContext, new FeatureCheckTask(billingManager, feature, listener, applicationContext));
        }
        InterstitialAds.showPlacementAd(this, decode("", ""));

        // The first resume starts billing and later resumes only resume it, so the start runs once
        // per activity instance.
        if (!billingStarted) {
            billingStarted = true;
            BillingFlow.startBilling(this);
        } else {
            BillingFlow.resumeBilling(this);
        }


    }

    /**
     * Events are ignored once the activity is leaving. The first type rebinds prices and refreshes
     * views; the other two raise the shared AdTracker.count and track an event.
     */
    @Override
    public void onReceive(String eventType, Intent intent) {
        super.onReceive(eventType, intent);
        if(isDestroyed() || isFinishing()) return;

        if (decode("", "").equals(eventType)) {
            if (presenter != null) {
                presenter.bindPrices();
            }
            presenter.updateViews();
            return;

        }

        if (decode("", "").equals(eventType) || decode("", "").equals(eventType)) {
            if (!isFinishing() && !isDestroyed()) {
                AdTracker.count++;
                LogHelper.logWithTag(AdTracker.TAG, decode("", ""));
                AdTracker.trackEvent(this, decode("", ""));
            }
        }
    }


    /**
     * The left panel selects the yearly plan and the right panel the weekly one, each followed by
     * a view refresh. textFive starts a purchase; the other views open policy pages or restore.
     */
    @Override
    public void onClick(View v) {
        DetailScreenBinding screenBinding = binding;
        if (v == screenBinding.leftPanel) {
            presenter.selectYearly();
            presenter.updateViews();
        } else if (v == screenBinding.rightPanel) {
            presenter.selectWeekly();
            presenter.updateViews();
        } else if (v == screenBinding.textFive) {
            if (!isRecommend) {
                showTopToast(getString(R.string.music1_upgrade_toast));
                return;
            }
            // Guards run in order: not recommended shows a toast, an active purchase or a missing
            // variant silently return, and only then is the lock taken.
            if (isProcessing) return;
            if (subsType == null) {
                return;
            } else {
                isProcessing = true;
                final String productId = subsType.productId;
                final String planId = presenter.getPlanId();

                final PurchaseCallback callback = new PurchaseCallback() {
                    @Override
                    public void onPurchaseSuccess(List<Purchase> purchase) {
                        // Success notifies the presenter, tracks for one specific entry value,
                        // releases the lock, toasts and leaves.
                        presenter.onPurchaseClick();
                        if (decode("", "").equals(entryPoint)) {
                            ViewUtils.trackEvent(SubscribeActivity.this, decode("", ""), decode("", ""));
                        }
                        isProcessing = false;
                        ToastUtils.showToastMessage(getApplicationContext(), getString(R.string.whatscan_subscribed_successfully), true);
                        finishAfterPurchase(SubscribeActivity.this);
                    }

                    @Override
                    public void onPurchaseFailed(String error) {
                        isProcessing = false;
                        showTopToast(getString(R.string.whatscan_subscribed_failed));
                    }

                    @Override
                    public void onPurchaseError(String error) {
                        isProcessing = false;
                        showTopToast(getString(R.string.whatscan_subscribed_failed));
                    }
                };

                final String defaultError = BillingFlow.DEFAULT_ERROR;
                // Both ids must be non-empty. The launcher is handed to the product details query
                // together with the callback, so the purchase continues once details arrive;
                // otherwise the failure callback runs at once, releasing the lock and showing the
                // failure toast.
                if (!TextUtils.isEmpty(productId) && !TextUtils.isEmpty(planId)) {
                    BillingClientManager billingManager = BillingClientManager.getInstance();
                    Context applicationContext = getApplicationContext();
                    final String productType = decode("", "");
                    PurchaseLauncher launcher = new PurchaseLauncher(productId, planId, this, callback);
                    synchronized (billingManager) {
                        ArrayList<String> productIds = new ArrayList<>();
                        productIds.add(productId);
                        billingManager.queryProductDetails(applicationContext, productIds, productType, launcher);
                    }
                } else {
                    callback.onPurchaseFailed(defaultError);
                }
                // Runs right after the purchase is started or rejected, not when it completes.
                presenter.onRestore();
            }
        } else if (v == screenBinding.textSeven) {
            // textSeven opens the privacy policy, titleText restores purchases and textTen opens
            // the terms of service.
            PolicyUtils.openPrivacyPolicy(this);
        } else if (v == screenBinding.titleText) {
            restorePurchases();
        } else if (v == screenBinding.textTen) {
            PolicyUtils.openTermsOfService(this);
        }
    }

    /**
     * Starts the screen first, then, for settings or promo entries only, decrements a stored int
     * read with a default of 2; with nothing stored, 1 is written.
     */
    public static void launch(Context context, String entryPoint) {
        Intent intent = new Intent(context, SubscribeActivity.class);
        intent.putExtra(EXTRA_ENTRY, entryPoint);
        context.startActivity(intent);
        if (ENTRY_SETTINGS.equals(entryPoint) || ENTRY_PROMO.equals(entryPoint)) {
            PreferenceStore preferenceStore = PreferenceStore.getInstance();
            String key = decode("", "");
            int SUB_ENWINDOW = preferenceStore.getPreferences(context).getInt(key, 2);
            PreferenceStore.getInstance().putInt2(context, decode("", ""), SUB_ENWINDOW - 1);
        }
    }

    /**
     * Alias for launch with the same arguments and effects.
     */
    public static void start(Context context, String entryPoint) {
        launch(context, entryPoint);
    }
}
