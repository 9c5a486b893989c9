package config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote settings store (one instance). No remote-config service is reachable here: every
 * read answers the default the caller gives, and every fetch reports that nothing was fetched
 * ({@link Callback#onSkipped()}).
 */
public final class Prefs {
    private static final Prefs INSTANCE = new Prefs();

    /** Told of the outcome of each fetch started from the app's lifecycle. */
    public Callback listener;
    /** The defaults handed to {@link #setup}. */
    public Map<String, Object> defaultValue = new HashMap<>();

    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public Callback hostCallback;

    private Prefs() {
    }

    public static Prefs getInstance() {
        return INSTANCE;
    }

    public static Prefs get() {
        return INSTANCE;
    }

    public interface Callback {
        void onSkipped();

        void onFailure(Exception e);

        void onSuccess(String result);
    }

    /** Keeps the callback that hears of later fetches, then fetches once. */
    public void init(Context context, Callback callback) {
        this.listener = callback;
        refresh(context, callback);
    }

    public void setup(Context context, Map<String, Object> defaults) {
        if (defaults != null) {
            this.defaultValue = defaults;
        }
    }

    public void refresh(Context context, Callback callback) {
        fetch(context, callback);
    }

    public void fetch(Context context, Callback callback) {
        if (callback != null) {
            callback.onSkipped();
        }
    }

    public String getString(Context context, String key, String defaultValue) {
        return defaultValue;
    }

    public String read(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public int getInt(Context context, String key, int defaultValue) {
        return defaultValue;
    }
}
