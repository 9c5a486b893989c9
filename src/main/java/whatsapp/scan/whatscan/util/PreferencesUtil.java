/*
 * Keeps one process-wide SharedPreferences handle. On Android N and later, the first call moves
 * the file into device-protected storage and reads it from there. A second helper builds an intent
 * from decoded action and URI parts and starts it from the given activity, with or without a
 * result code.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import common.Strings;

public class PreferencesUtil {

        /**
         * Set by the first getPreferences call and returned for every later context.
         */
        public static SharedPreferences prefs;

        public static SharedPreferences getPreferences(Context context) {
                if (null == prefs) {
                        final String PREFERENCES_NAME = Strings.decode("", "");
                        // On API 24 and later the file is moved out of credential-protected
                        // storage into device-protected storage, which can be read before the user
                        // unlocks the device. This happens at most once per process, because prefs
                        // is cached.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                if (!context.isDeviceProtectedStorage()) {
                                        final Context deviceContext = context.createDeviceProtectedStorageContext();
                                        deviceContext.moveSharedPreferencesFrom(context, PREFERENCES_NAME);
                                        context = deviceContext;
                                }
                        }
                        // The name is decoded again here instead of reusing PREFERENCES_NAME. The
                        // migrated file and the opened file match only when both calls decode to
                        // the same name.
                        final SharedPreferences appPreferences = context.getSharedPreferences(Strings.decode("", ""), Context.MODE_PRIVATE);
                        prefs = appPreferences;
                }
                return prefs;
        }

        public static void openIntent(final Activity activity, int requestCode) {
                Intent intent;
                try {
                        intent = new Intent(Strings.decode("", ""));
                        Uri uri = Uri.fromParts(Strings.decode("", ""), Strings.decode("", ""), null);
                        intent.setData(uri);

                        // A null activity returns here after the intent is built, so nothing is
                        // started.
                        if (activity == null) {
                                return;
                        }
                } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                }
                // Any Throwable from the start, such as no activity handling the intent, is
                // swallowed, and the caller gets no sign of failure.
                try {
                        // -1 means no result is wanted, so plain startActivity is used. Any other
                        // code goes to startActivityForResult, so the activity's onActivityResult
                        // receives it.
                        if (requestCode != -1) {
                                activity.startActivityForResult(intent, requestCode);
                        } else {
                                activity.startActivity(intent);
                        }
                } catch (Throwable t) {
                }
        }
}
