package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import app.storage.AppPreferences;

/**
 * The app's languages and the switch between them. The chosen language is kept in AppPreferences by
 * its index in {@link Language}; -1 means the system language.
 */
public class LanguageUtils {
    /** The locale in force. */
    public static Locale locale = Locale.getDefault();
    public static Locale currentLocale = locale;

    public enum Language {
        English("English", "🇺🇸", new Locale("en")),
        Indy("हिन्दी", "🇮🇳", new Locale("hi")),
        Spain("Español", "🇪🇸", new Locale("es")),
        Spain_mexico("Español (México)", "🇲🇽", new Locale("es", "MX")),
        Indonesia("Bahasa Indonesia", "🇮🇩", new Locale("in", "ID")),
        Melayu("Bahasa Melayu", "🇲🇾", new Locale("ms")),
        Arab("العربية", "🇸🇦", new Locale("ar")),
        Portugues("Português", "🇧🇷", new Locale("pt"));

        public final String name;
        public final String emoji;
        public final Locale locale;

        Language(String name, String emoji, Locale locale) {
            this.name = name;
            this.emoji = emoji;
            this.locale = locale;
        }
    }

    /** Stores the language of the given index (-1: the system's) and puts its locale in force. */
    public static void apply(Context context, int index) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        prefs.setLanguage(index);
        Language[] languages = Language.values();
        Locale chosen = prefs.language >= 0 && prefs.language < languages.length
                ? languages[prefs.language].locale : Locale.getDefault();
        locale = chosen;
        currentLocale = chosen;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(chosen);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyLanguage(Context context, int index) {
        apply(context, index);
    }

    public static void setLocale(Context context, int index) {
        apply(context, index);
    }

    /** Applies the language and, if asked, saves the choice. */
    public static void setLanguage(Context context, int index, boolean save) {
        apply(context, index);
        if (save) {
            AppPreferences.getInstance(context).save(context, false);
        }
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
