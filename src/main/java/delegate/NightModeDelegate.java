/*
 * Passes a night mode constant to AppCompatDelegate, which applies it process-wide to AppCompat
 * activities.
 */
package delegate;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Sets the app-wide night mode.
 */
public final class NightModeDelegate {
    private NightModeDelegate() {
    }

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
