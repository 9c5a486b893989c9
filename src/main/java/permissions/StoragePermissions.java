package permissions;

import android.content.Context;
import android.content.UriPermission;

/** The storage folder access the user granted through the system picker (a persisted tree permission). */
public class StoragePermissions {
    /** The first persisted permission that allows reading, or null when none was granted. */
    public static UriPermission findPermission(Context context) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isReadPermission()) {
                return permission;
            }
        }
        return null;
    }
}
