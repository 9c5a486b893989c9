/*
 * Drives a bottom native banner for one activity by observing that activity's lifecycle. The
 * constructor reads two settings flags once. onResume either clears and reloads the banner through
 * BannerManager, or shows the banner and attaches it to the container. onPause removes the load
 * listener that onResume set, and the other lifecycle callbacks do nothing.
 */
package whatsapp.scan.whatscan.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.AdLoader2;

import ads.callback.AdLoadCallback2;
import ads3.BannerManager;

import app.settings.SettingsAdapter;

import app.storage.AppPreferences;

import common.Strings;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class BottomNativeBannerLifeCycle implements DefaultLifecycleObserver {
    /**
     * The activity and container are fixed at construction; the container is where BannerManager
     * attaches the banner.
     */
    public Activity activity;
    public ViewGroup container;

    /**
     * Both flags are read once in the constructor, so this instance does not see later settings
     * changes.
     */
    public boolean inflateLayout = false;
    public boolean canShow = true;

    public BottomNativeBannerLifeCycle(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.container = viewGroup;

        inflateLayout = !SettingsAdapter.getInstance().isBatteryOptimized(activity);
        canShow = SettingsAdapter.getInstance().isTelemetryEnabled(activity);
    }

    @Override
    public void onResume(LifecycleOwner owner) {

        // An accepted policy takes precedence: the manager is cleared and reloaded, and none of
        // the show or attach steps run.
        if (PolicyUtils.isPolicyAccepted(activity)) {
            BannerManager.getInstance().clear();
            BannerManager.getInstance().load(activity);
            return;
        }

        // The show path needs isUpdateAvailable and canShow. inflateLayout decides only whether a
        // new native view is built from ad_native_banner, so attach still runs when it is false.
        if (SettingsAdapter.getInstance().isUpdateAvailable(activity)) {
            if (!canShow) {
                return;
            }
            if (inflateLayout) {
                BannerManager.getInstance().show(activity, AdLoader2.loadAdsForLocale(activity, R.layout.ad_native_banner, ViewUtils.getRootView(activity), -1.0F, AppPreferences.getInstance(activity).autoEnabled));
            }
            BannerManager.getInstance().attach(activity, container);
            // An empty callback replaces any earlier listener while the activity is resumed;
            // onPause sets it back to null.
            BannerManager.getInstance().listener = new AdLoadCallback2() {};

            LogHelper.logToFile(Strings.decode("", "") + activity.getComponentName());
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Uses the same guards as onResume's show path before clearing the listener.
        if (!SettingsAdapter.getInstance().isUpdateAvailable(activity)) {
            return;
        }
        if (!canShow) {
            return;
        }
        BannerManager.getInstance().listener = null;
        LogHelper.logToFile(Strings.decode("", "") + activity.getComponentName());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }
}
