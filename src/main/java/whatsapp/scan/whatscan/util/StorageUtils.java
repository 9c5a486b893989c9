package whatsapp.scan.whatscan.util;

import android.os.Build;

/**
 * Storage facts of the running Android version.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** Scoped storage: from Android 10 on, writing to shared storage needs no storage permission. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
