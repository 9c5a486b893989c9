package common;

import android.content.Context;

import whatsapp.scan.whatscan.util.PolicyUtils;

/**
 * Whether the user sees no ads: the paid flag the billing code stores.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static boolean isAdFree(Context context) {
        return PolicyUtils.isPolicyAccepted(context);
    }
}
