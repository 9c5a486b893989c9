package integrity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;

import kotlin.random.Random;

/** Reads the app's own signing data, as PackageManager gives it, for the screen's integrity check. */
public final class IntegrityCheck {

    public static final Random RANDOM = Random.Default;
    public static final Random random = RANDOM;

    /** The app's first signing certificate as hex characters; "" when there is none. */
    public static String readData(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        return signatures == null || signatures.length == 0 ? "" : signatures[0].toCharsString();
    }

    public static String read(Context context) throws PackageManager.NameNotFoundException {
        return readData(context);
    }

    public static String getSignature(Context context) throws PackageManager.NameNotFoundException {
        return readData(context);
    }

    /** The check failed: the app ends as Android ends a process. */
    public static void fail() {
        Process.killProcess(Process.myPid());
    }
}
