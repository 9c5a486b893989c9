/*
 * Shows three radio buttons for the stored night-mode setting and checks the one that matches
 * AppPreferences; a click stores the new choice and applies it through NightModeDelegate.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;

import app.storage.AppPreferences;
import binding.DialogThemeBinding;
import delegate.NightModeDelegate;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The theme choice of the settings: follow the system, light or dark; saved and put in force at once. */
public class ThemeDialog extends BaseBindingDialog<DialogThemeBinding> {

    public ThemeDialog(Context context) {
        super(context);
    }

    @Override
    public DialogThemeBinding inflateBinding(LayoutInflater inflater) {
        return DialogThemeBinding.bind(inflater.inflate(R.layout.dialog_theme, null, false));
    }

    @Override
    public void setupViews() {
        // A stored value that is none of the three modes leaves every button unchecked.
        int mode = AppPreferences.getInstance(context).nightMode;
        binding.rbThemeSystem.setChecked(mode == AppPreferences.MODE_AUTO);
        binding.rbThemeLight.setChecked(mode == AppPreferences.MODE_DAY);
        binding.rbThemeDark.setChecked(mode == AppPreferences.MODE_NIGHT);
        binding.rbThemeSystem.setOnClickListener(v -> choose(AppPreferences.MODE_AUTO));
        binding.rbThemeLight.setOnClickListener(v -> choose(AppPreferences.MODE_DAY));
        binding.rbThemeDark.setOnClickListener(v -> choose(AppPreferences.MODE_NIGHT));
    }

    public void choose(int mode) {
        // The dialog closes on every click, even when the choice does not change.
        dismiss();
        AppPreferences prefs = AppPreferences.getInstance(context);
        // Picking the mode that is already stored returns here, so nothing is saved and no mode is
        // applied again.
        if (prefs.nightMode == mode) {
            return;
        }
        prefs.nightMode = mode;
        prefs.save(context, false);
        // The app-wide mode recreates the open screens in it (MyApp applies the same at start).
        switch (mode) {
            case AppPreferences.MODE_NIGHT:
                NightModeDelegate.setDefaultNightMode(2);
                break;
            case AppPreferences.MODE_DAY:
                NightModeDelegate.setDefaultNightMode(1);
                break;
            // MODE_AUTO and any other value land here, so a stored mode outside the three gets the
            // same value as MODE_AUTO.
            default:
                NightModeDelegate.setDefaultNightMode(-1);
                break;
        }
    }
}
