package security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;

/**
 * The screen's second guard after its integrity check: the app must carry signing data as PackageManager
 * gives it; an app without any (or whose own package can't be read) is ended as Android ends a process.
 */
public final class SecurityGuard {

    public static void check(Context context) {
        Signature[] signatures = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = info.signatures;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (signatures == null || signatures.length == 0) {
            Process.killProcess(Process.myPid());
        }
    }
}
