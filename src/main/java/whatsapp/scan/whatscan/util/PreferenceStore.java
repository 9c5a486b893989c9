/*
 * Wraps one SharedPreferences file behind a lazily created singleton, caching the file in a static
 * field on first access. Typed getters and put methods read or write one key each, and every write
 * goes through apply. getObject and putObject store a value as Java serialization bytes encoded as
 * a Base64 string.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import common.Strings;

public class PreferenceStore {
    /**
     * Static and filled only once, so the Context given on the first call decides which object is
     * cached for the rest of the process.
     */
    public static SharedPreferences preferences;
    public static PreferenceStore instance;
    public static final String PREFS_NAME = Strings.decode("", "");

    /**
     * The second null check inside the lock stops two threads that passed the first check from
     * each creating an instance.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    /**
     * Returns null when the key is absent or when decoding or deserialization fails, after logging
     * the error. The cast to T is unchecked, so a wrong type only fails where the caller uses the
     * result.
     */
    public <T> T getObject(Context context, String key) {
        T t10 = null;
        SharedPreferences preferences = getPreferences(context);
        ObjectInputStream objectInputStream = null;
        String string = preferences.getString(key, null);
        if (string == null) {
            return null;
        }
        // Flag 0 is Base64.DEFAULT, the same flag putObject encodes with.
        byte[] decode = Base64.decode(string.getBytes(), 0);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decode);
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            t10 = (T) objectInputStream.readObject();
        } catch (Exception e10) {
            LogHelper.logError(e10);
        } finally {
            // Both streams are closed, and close errors are logged without changing the returned
            // value.
            try {
                byteArrayInputStream.close();
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
            } catch (IOException e11) {
                LogHelper.logError(e11);
            }
        }
        return t10;
    }

    public int getInt2(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            // The Context only matters on this first call; mode 0 is MODE_PRIVATE.
            preferences = context.getSharedPreferences(PREFS_NAME, 0);
        }
        return preferences;
    }

    /**
     * Returns true once the string is handed to apply, which writes to disk later, and false when
     * writeObject fails, for example on a value that is not Serializable.
     */
    public <T> boolean putObject(Context context, String key, T value) {
        boolean z10;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            try {
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(value);
                String str = new String(Base64.encode(byteArrayOutputStream.toByteArray(), 0));
                getPreferences(context).edit().putString(key, str).apply();
                z10 = true;
            } catch (Exception e10) {
                LogHelper.logError(e10);
                z10 = false;
            }
            return z10;
        } finally {
            try {
                byteArrayOutputStream.close();
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e13) {
                LogHelper.logError(e13);
            }
        }
    }

    public void putBoolean2(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public void putInt2(Context context, String key, int value) {
        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public void putLong2(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * The parameter named defaultValue is the value stored under the key.
     */
    public void putString2(Context context, String key, String defaultValue) {
        getPreferences(context).edit().putString(key, defaultValue).apply();
    }
}
