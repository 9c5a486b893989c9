/*
 * Turns the result of a runtime permission request into exactly one of three callbacks. When every
 * permission is granted it calls onSuccess. When the system would still show a rationale, it
 * stores a flag for the request code and calls onDenied. Otherwise a cached reflection check,
 * stored per-request-code preferences and the time since PermissionRequireDialog's last request
 * decide between onShowRationale and onDenied.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.Method;

import common.Strings;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;

public class PermissionGrantChecker {

    /**
     * -1 means not yet checked, 1 means matched and 0 means no match; it is computed once per
     * process.
     */
    public static int cachedCheckResult = -1;

    public static void handlePermissionResult(Activity activity, int requestCode, String permission, int[] grantResults, PermissionCallback permissionCallback) {
        long elapsedMillis = System.currentTimeMillis() - PermissionRequireDialog.lastRequestTime;
        // An empty grantResults, as when a request is interrupted, counts as not granted.
        boolean allGranted = grantResults.length != 0;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        String rationaleKey = null;
        // Codes 107, 108 and 102 each get their own preference keys; any other code shares a
        // default pair.
        if (requestCode == 107) {
            rationaleKey = Strings.text("", "");
        } else if (requestCode == 108) {
            rationaleKey = Strings.text("", "");
        } else if (requestCode == 102) {
            rationaleKey = Strings.text("", "");
        } else {
            rationaleKey = Strings.text("", "");
        }
        String deniedKey = null;
        if (requestCode == 107) {
            deniedKey = Strings.text("", "");
        } else if (requestCode == 108) {
            deniedKey = Strings.text("", "");
        } else if (requestCode == 102) {
            deniedKey = Strings.text("", "");
        } else {
            deniedKey = Strings.text("", "");
        }
        LogHelper.logToFile(Strings.text("", "") + elapsedMillis + Strings.text("", ""));
        if (allGranted) {
            permissionCallback.onSuccess();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Records that the rationale state was reached for this code; the branch below reads
            // this flag back.
            PreferenceStore.getInstance().putBoolean2(activity, rationaleKey, true);
            permissionCallback.onDenied();
        } else {
            // Compares a value read by reflection with the app label; the result is cached
            if (cachedCheckResult == -1) {
                String label = AppUtils.LABEL;
                boolean matches = false;
                try {
                    Class checkedClass = Class.forName(Strings.text("", ""));
                    Method method = checkedClass.getMethod(Strings.text("", ""));
                    matches = AppUtils.LABEL.equals(method.invoke(checkedClass));
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
                // If the reflective lookup or call throws, matches stays false and 0 is cached.
                cachedCheckResult = matches ? 1 : 0;
            }
            if (cachedCheckResult == 1) {
                permissionCallback.onShowRationale();
                return;
            }
            boolean rationaleShown = PreferenceStore.getInstance().getPreferences(activity).getBoolean(rationaleKey, false);
            boolean hasRequested = false;
            // Example: with the flag set and the counter at 0, hasRequested becomes true and the
            // counter is stored as 1. The next such result reads 1, so hasRequested stays false.
            if (rationaleShown) {
                int deniedCount = PreferenceStore.getInstance().getPreferences(activity).getInt(deniedKey, 0);
                if (deniedCount == 0) {
                    hasRequested = true;
                }
                PreferenceStore.getInstance().putInt2(activity, deniedKey, 1);
            }
            LogHelper.logToFile(Strings.text("", "") + hasRequested + Strings.text("", "") + rationaleShown);
            // elapsedMillis counts from the last request; 120 gives onShowRationale, while 3000
            // with hasRequested false gives onDenied.
            if (elapsedMillis < 500 || hasRequested) {
                permissionCallback.onShowRationale();
            } else {
                permissionCallback.onDenied();
            }
        }
    }

    public interface PermissionCallback {
        void onDenied();

        void onShowRationale();

        void onSuccess();
    }
}
