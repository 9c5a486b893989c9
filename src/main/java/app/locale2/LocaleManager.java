/*
 * Connects Android locale handling to a LocaleChannel. The constructor installs a resolver that
 * looks up a string resource by name in a context configured for a requested locale tag.
 * sendLocales flattens the current configuration's locales into a string list and invokes
 * setLocale on the channel. The resolver only finds resources of type string in the app's own
 * package.
 */
package app.locale2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import channel.LocaleChannel;

public class LocaleManager {
    public final Context appContext;
    public final LocaleChannel channel;

    public LocaleManager(Context context, LocaleChannel localeChannel) {
        this.appContext = context;
        this.channel = localeChannel;
        // Returns null when the key has no string resource; a null locale tag uses the app
        // context's current configuration unchanged.
        localeChannel.stringResolver = new LocaleChannel.StringResourceResolver() {
            public String getStringResource(String key, String localeString) {
                Context localizedContext = appContext;
                if (localeString != null) {
                    // Tag layout: language[-Script][-COUNTRY]
                    String[] parts = localeString.replace('_', '-').split("-", -1);
                    String language = parts[0];
                    String country = "";
                    // Example: "zh_Hant_TW" becomes zh, Hant and TW. In "en-US" the second part is
                    // not four letters long, so the script stays empty and the country is taken
                    // from parts[1].
                    String script = parts.length > 1 && parts[1].length() == 4 ? parts[1] : country;
                    int index = script.isEmpty() ? 1 : 2;
                    if (parts.length > index && parts[index].length() >= 2 && parts[index].length() <= 3) {
                        country = parts[index];
                    }
                    // Locale.Builder throws IllformedLocaleException if a part is not well formed,
                    // such as a one-letter language.
                    Locale locale = new Locale.Builder().setLanguage(language).setRegion(country).setScript(script).build();
                    Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                    configuration.setLocale(locale);
                    localizedContext = appContext.createConfigurationContext(configuration);
                }
                int identifier = localizedContext.getResources().getIdentifier(key, "string", appContext.getPackageName());
                if (identifier != 0) {
                    return localizedContext.getResources().getString(identifier);
                }
                return null;
            }
        };
    }

    public void sendLocales(Configuration configuration) {
        ArrayList<Locale> locales = new ArrayList<>();
        // LocaleList arrived in API 24; older versions expose only the single primary locale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = configuration.getLocales();
            int size = localeList.size();
            for (int i = 0; i < size; i++) {
                locales.add(localeList.get(i));
            }
        } else {
            locales.add(configuration.locale);
        }
        LocaleChannel localeChannel = this.channel;
        Objects.requireNonNull(localeChannel);
        // Four entries per locale: language, country, script, variant
        ArrayList<String> localeData = new ArrayList<>();
        for (Locale locale : locales) {
            locale.getLanguage();
            locale.getCountry();
            locale.getVariant();
            localeData.add(locale.getLanguage());
            localeData.add(locale.getCountry());
            localeData.add(locale.getScript());
            localeData.add(locale.getVariant());
        }
        // The configuration's locale order is kept, so the first group of four describes the
        // primary locale.
        localeChannel.channel.invoke("setLocale", localeData);
    }
}
