package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The ad settings: values of the remote config (through Prefs) and the local ad counters
 * (daily ad count, update prompt answers) in a preferences file of their own.
 */
public class AdConfig2 {
    public static final String PREFS_NAME = "ad_config";
    public static final String KEY_AD_CONFIG = "ad_config";
    public static final String KEY_BLOCKED_WORDS = "native_blocked_words";
    public static final String KEY_UPDATE_LATER_COUNT = "update_later_count";
    public static final String KEY_UPDATE_CHOICE = "update_choice";

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    /** A remote int. */
    public static int getInt(Context context, String key, int defaultValue) {
        return Prefs.getInstance().getInt(context, key, defaultValue);
    }

    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    /** A remote int set for one ad place (prefix or local id), else the general one. */
    public static int getIntWithPrefix(Context context, String prefix, String key, int defaultValue) {
        return getInt(context, prefix + key, getInt(context, key, defaultValue));
    }

    public static int getIntOverride(Context context, String localId, String key, int defaultValue) {
        return getIntWithPrefix(context, localId + "_", key, defaultValue);
    }

    /** A remote string, the one set for the suffix when there is one. */
    public static String getValue(Context context, String suffix, String key, String defaultValue) {
        if (!TextUtils.isEmpty(suffix)) {
            String value = Prefs.getInstance().getString(context, key + "_" + suffix, "");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return Prefs.getInstance().getString(context, key, defaultValue);
    }

    /** The remote ad waterfall configuration (JSON), "" when there is none. */
    public static String load(Context context, String key) {
        String value = Prefs.getInstance().getString(context, TextUtils.isEmpty(key) ? KEY_AD_CONFIG : key, "");
        return value == null ? "" : value;
    }

    /** Whether a native ad's text holds one of the remote blocked words (a JSON array). */
    public static boolean isBlocked(Context context, String text) {
        String words = Prefs.getInstance().getString(context, KEY_BLOCKED_WORDS, "");
        if (TextUtils.isEmpty(words) || text == null) {
            return false;
        }
        try {
            JSONArray list = new JSONArray(words);
            String lower = text.toLowerCase();
            for (int i = 0; i < list.length(); i++) {
                String word = list.optString(i, "").trim().toLowerCase();
                if (!word.isEmpty() && lower.contains(word)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void saveUpdateLaterCount(Context context, int count) {
        getPrefs(context).edit().putInt(KEY_UPDATE_LATER_COUNT, count).apply();
    }

    /** The answer to the update prompt: 0 update now, 1 later (which starts the count of later checks). */
    public static void recordUpdateChoice(Context context, int choice) {
        getPrefs(context).edit().putInt(KEY_UPDATE_CHOICE, choice).apply();
        saveUpdateLaterCount(context, choice == 1 ? 1 : 0);
    }
}
