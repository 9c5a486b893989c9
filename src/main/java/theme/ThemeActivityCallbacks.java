/*
 * Application-wide lifecycle hooks that set each new activity's language and, for BaseActivity
 * subclasses, its light or dark look. They also report pending ad clicks and impressions when an
 * ad activity resumes. The theme choice sets the status bar flags, the status bar color and the
 * activity theme together.
 */
package theme;

import app.storage.AppPreferences;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdActivity;

import base.BaseActivity;
import compat.ColorResolver;
import tracking.AdTracker;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import common.Strings;

public class ThemeActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The language is applied to every activity, not only to BaseActivity subclasses, using
        // the stored language code.
        int code = AppPreferences.getInstance(activity).language;
        LanguageUtils.applyLanguage(activity, code);
        if (activity instanceof BaseActivity) {
            int toggleTheme = ((BaseActivity) activity).getDefaultValue();
            boolean isDarkTheme = AppPreferences.getInstance(activity).isNightModeActive(activity);
            // getDefaultValue overrides the saved night mode: 2 forces light, 1 forces dark, and
            // any other value, such as 0, keeps the night-mode result.
            if (toggleTheme == 2) {
                isDarkTheme = false;
            } else if (toggleTheme == 1) {
                isDarkTheme = true;
            }
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            if (isDarkTheme) {
                // SYSTEM_UI_FLAG_VISIBLE is 0, so this OR leaves the existing flags as they are.
                // Only the light branch adds a flag, which gives dark status bar icons on the
                // white bar.
                uiOptions |= View.SYSTEM_UI_FLAG_VISIBLE;
            } else {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(uiOptions);
            activity.getWindow().setStatusBarColor(
                    ColorResolver.Compat.getColor(
                            activity,
                            isDarkTheme ? R.color.black : R.color.white
                    )
            );
            // The theme is set while the activity is being created, so views inflated afterwards
            // use it.
            if (isDarkTheme) {
                activity.setTheme(R.style.BaseDarkTheme);
            } else {
                activity.setTheme(R.style.BaseLightTheme);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        if (!(activity instanceof AdActivity)) return;
        if (!AdTracker.isEnabled()) return;

        // Each counter is cleared before its event is sent, so one resume reports a batch once:
        // three pending clicks give a single event, not three.
        if (AdTracker.pendingClicks > 0) {
            AdTracker.pendingClicks = 0;
            LogHelper.logPlainPair(AdTracker.tag, Strings.decode("", ""));
            AdTracker.trackEvent(activity, Strings.decode("", ""));
        }
        if (AdTracker.pendingImpressions > 0) {
            AdTracker.pendingImpressions = 0;
            LogHelper.logPlainPair(AdTracker.tag, Strings.decode("", ""));
            AdTracker.trackEvent(activity, Strings.decode("", ""));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
