package startup;

import android.content.Context;

import app.storage.AppPreferences;

/**
 * Start-up work of a screen: loads the app preferences once.
 */
public final class Initializer {
    private Initializer() {
    }

    public static void init(Context context) {
        AppPreferences.getInstance(context);
    }
}
