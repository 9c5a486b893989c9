package integrity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;

import kotlin.random.Random;

/** Reads the app's own signing data, as PackageManager gives it, for the screen's integrity check. */
public final class IntegrityChecker {

    public static final Random random = Random.Default;

    /** The app's first signing certificate as hex characters; "" when there is none. */
    public static String readSignature(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = info.signatures;
        return signatures == null || signatures.length == 0 ? "" : signatures[0].toCharsString();
    }

    public static String readReference(Context context) throws PackageManager.NameNotFoundException {
        return readSignature(context);
    }

    public static String getPayload(Context context) throws PackageManager.NameNotFoundException {
        return readSignature(context);
    }

    /** The check failed: the app ends as Android ends a process. */
    public static void fail() {
        Process.killProcess(Process.myPid());
    }

    /** The same as {@link #fail()}, as the status saver calls it. */
    public static void abort() {
        fail();
    }
}
