package locale;

import android.content.Context;

import app.storage.AppPreferences;
import whatsapp.scan.whatscan.util.LanguageUtils;

/**
 * Makes sure a screen's resources speak the language the user chose in the app before its texts are built.
 */
public final class LocaleValidator {
    private LocaleValidator() {
    }

    public static void validateLocale(Context context) {
        LanguageUtils.setLocale(context, AppPreferences.getInstance(context).language);
    }
}
