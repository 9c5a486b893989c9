/*
 * Sets up process-wide state once, when the application process starts. onCreate covers logging,
 * the video player, night mode, the update session, a native bootstrap, launch counting, language,
 * remote hosting prefs, the app-open ad manager and revenue reporting. The steps run in a fixed
 * order so that later ones read what earlier ones stored; for example, the launch-count block
 * saves autoEnabled and lastLanguage before the language is applied and before AppOpenManager
 * reads preferences. Configuration changes re-apply the stored language, and memory-trim signals
 * are forwarded to Glide.
 */
package whatsapp.scan.whatscan;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.tool.decode.Decoder;

import activitytracking.ActivityLifecycleTracker;

import ads2.MobileAdsHelper;

import tracking.AdTracker;

import appbase.BaseApplication;

import app.asset.AssetCache;

import app.bootstrap.FlutterBootstrap;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import app.tracking.AppContextHolder;
import app.tracking.RevenueReporter;

import eventlog.LogManager;

import hosting.HostingCallback;

import app.logging.Logger2;

import logsink.LogSink;

import delegate.NightModeDelegate;

import config.Prefs;

import app.settings.SettingsAdapter;

import app.storage.AppPreferences;

import common.Strings;

import theme.ThemeActivityCallbacks;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

import app.update.AppUpdateChecker;

import updatecheck.AdConfig;
import updatecheck.UpdateSession;

import videoplayer.AdHelper;

import whatsapp.scan.whatscan.ads.flutter.FlutterEncryptConfig;
import whatsapp.scan.whatscan.ads.openads.AppOpenManager;
import whatsapp.scan.whatscan.base.holder.DefaultViewProvider;
import whatsapp.scan.whatscan.base.holder.StatusHolderManager;
import whatsapp.scan.whatscan.firebase.hosting.HostingLifecycleObserver;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferenceStore;

public class MyApp extends BaseApplication {
    /**
     * Static handle assigned in onCreate; it stays null until the platform has called onCreate for
     * this process.
     */
    public static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
        AppUpdateChecker.updateInProgress = false;
        Logger2.broadcaster(new LogSink());
        Debuger.disable();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        DefaultViewProvider viewProvider = new DefaultViewProvider();
        StatusHolderManager.getInstance().viewProvider = viewProvider;
        AdHelper.playerManager = Exo2PlayerManager.class;

        // Stored nightMode values 1 and 2 are passed on unchanged; any other value, including an
        // unset one, falls back to -1.
        int pref_night_mode = AppPreferences.getInstance(this).nightMode;
        if (pref_night_mode == 1) {
            NightModeDelegate.setDefaultNightMode(1);
        } else if (pref_night_mode == 2) {
            NightModeDelegate.setDefaultNightMode(2);
        } else {
            NightModeDelegate.setDefaultNightMode(-1);
        }

        // Downloads assets with the flag false only when the session reports an update; a false
        // result does nothing.
        UpdateSession.ResultCallback callback = new UpdateSession.ResultCallback() {
            @Override
            public void onResult(boolean hasUpdate) {
                if (hasUpdate) {
                    AssetCache.getInstance().download(MyApp.this, false);
                }
            }
        };
        // The ad config flag is set before the session is created, and the session is then
        // published through AppUpdateChecker so other code can reach it.
        AdConfig.getInstance().enabled = true;
        UpdateSession session = UpdateSession.create(callback);
        AppUpdateChecker.updateSession = session;

        // A failure here is fatal only when Decoder.debug is true, in which case it is printed and
        // rethrown; otherwise it is written to the log file and startup continues without this
        // initialization.
        try {
            FlutterBootstrap.INSTANCE.initialize(this, false, FlutterEncryptConfig.keyOne, FlutterEncryptConfig.keyTwo);
        } catch (Exception e) {
            if (Decoder.debug) {
                e.printStackTrace();
                throw e;
            } else {
                LogHelper.logToFile("ZoeSo not loaded, ignore this exception");
            }
        }

        registerActivityLifecycleCallbacks(new ThemeActivityCallbacks());

        // Installs an anonymous listener that overrides nothing.
        LogManager.getInstance().listener = new LogManager.LogListener() {};

        try {
            // The launch counter reads the stored count (0 when absent) and writes count+1, so a
            // launch counts as first only when the stored count was 0. For example, a stored 3 is
            // written back as 4 and is not first.
            int PrefsStart_app_count = PreferenceStore.getInstance().getPreferences(this).getInt("SP_START_APP_COUNT", 0);
            PreferenceStore.getInstance().putInt2(this, "SP_START_APP_COUNT", PrefsStart_app_count + 1);
            //是否第一次打开
            boolean is_first_start = PrefsStart_app_count + 1 <= 1;
            // On the first launch autoEnabled is turned on and lastLanguage is set to 1;
            // AdTracker.state moves from -1 to 1 here only if it is still -1.
            if (is_first_start) {
                AppPreferences.getInstance(this).autoEnabled = true;
                AppPreferences.getInstance(this).lastLanguage = 1;
                AppPreferences.getInstance(this).save(this, false);
                if (AdTracker.state == -1) {
                    AdTracker.state = 1;
                    LogHelper.logPlainPair(AdTracker.tag, Strings.decode("", ""));
                }
            } else if (AppPreferences.getInstance(this).lastLanguage == -1) {
                AppPreferences.getInstance(this).autoEnabled = false;
                AppPreferences.getInstance(this).lastLanguage = 0;
                AppPreferences.getInstance(this).save(this, false);
            } else {
                AppPreferences.getInstance(this).autoEnabled = AppPreferences.getInstance(this).lastLanguage == 1;
                AppPreferences.getInstance(this).save(this, false);
            }
            // The first-install version is written only on the first launch (33) or when it is
            // missing on an existing install (20); a stored value is kept.
            int PrefsStartUserFirstInstallVersion = PreferenceStore.getInstance().getPreferences(this).getInt("SP_USER_FIRST_INSTALL_VERSION", -1);
            int superVersion = PreferenceStore.getInstance().getPreferences(this).getInt("SP_USER_ACTIVE_INSTALL_VERSION", -1);
            if (is_first_start || PrefsStartUserFirstInstallVersion == -1) {
                if (is_first_start) {
                    PreferenceStore.getInstance().putInt2(this, "SP_USER_FIRST_INSTALL_VERSION", 33);
                } else {
                    PreferenceStore.getInstance().putInt2(this, "SP_USER_FIRST_INSTALL_VERSION", 20);
                }
            }

            // The active version is raised to 33 whenever the stored value is lower, including the
            // -1 default, and is never lowered.
            if (33 > superVersion) {
                PreferenceStore.getInstance().putInt2(this, "SP_USER_ACTIVE_INSTALL_VERSION", 33);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Applied after the launch-count block so that it sees the preferences saved there.
        LanguageUtils.apply(this, AppPreferences.getInstance(this).language);

        LogHelper.logToFile("==================onApp Create==================");

        final Context context = getApplicationContext();
        Prefs prefs = Prefs.getInstance();
        String firstValue = Strings.decode("", "");
        String secondValue = Strings.decode("", "");
        String thirdValue = Strings.decode("", "");
        HostingCallback callback1 = new HostingCallback(context);
        Log.e("RemoteHosting", "init");
        // The three values and the callback are assigned to prefs before init, and init receives
        // the same callback.
        prefs.firstValue = firstValue;
        prefs.secondValue = secondValue;
        prefs.thirdValue = thirdValue;
        prefs.hostCallback = callback1;
        prefs.init(context, callback1);
        // Observes the lifecycle of the whole process, not of individual activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new HostingLifecycleObserver());

        // AppOpenManager registers itself in its constructor, so no reference is kept here; it is
        // created only when this settings check passes.
        if (SettingsAdapter.getInstance().isBackgroundEnabled(this)) {
            new AppOpenManager(this);
        }

        // The holder is created once per process and then passed to the revenue reporter.
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = new AppContextHolder(this);
        }

        MobileAdsHelper.listener = new RevenueReporter(AppContextHolder.instance);
        // Tracked on every process start, not only on the first launch.
        AdTracker.track(this, "first_app_show");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Applies the saved language again after every configuration change.
        LanguageUtils.apply(this, AppPreferences.getInstance(this).language);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on to Glide so that its caches shrink when the system asks.
        com.bumptech.glide.Glide.get(this).trimMemory(level);
    }
}
