package whatsapp.scan.whatscan.ads.flutter;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.bootstrap.ConfigListener;
import whatsapp.scan.whatscan.util.PreferenceStore;

/**
 * What the app hands the Flutter bootstrap: the Dart entrypoint's arguments and the native config
 * store (the app's preferences) that the Dart side reads and edits.
 */
public class FlutterEncryptConfig {
    public static final List<String> keyOne = Collections.emptyList();

    public static final ConfigListener keyTwo = new ConfigListener() {
        @Override
        public Boolean isEnabled() {
            return true;
        }

        @Override
        public String getString(Application application, String key) {
            return PreferenceStore.getInstance().getPreferences(application).getString(key, null);
        }

        @Override
        public boolean containsKey(Context context, String key) {
            return PreferenceStore.getInstance().getPreferences(context).contains(key);
        }

        @Override
        public void remove(Application application, String key) {
            PreferenceStore.getInstance().getPreferences(application).edit().remove(key).apply();
        }
    };
}
