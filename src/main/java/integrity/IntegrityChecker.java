package integrity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Process;

import kotlin.random.Random;

/**
 * Reads the app's own signing data, as PackageManager gives it, for the screens' integrity checks. The screens
 * call it under several class and member names: the other classes extend this one, the members are one each.
 */
public class IntegrityChecker {
    public static final Random random = Random.Default;
    public static final Random RANDOM = random;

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

    public static String getSignature(Context context) throws PackageManager.NameNotFoundException {
        return readSignature(context);
    }

    public static String getSignatureString(Context context) throws PackageManager.NameNotFoundException {
        return readSignature(context);
    }

    public static String readData(Context context) throws PackageManager.NameNotFoundException {
        return readSignature(context);
    }

    public static String getSource(Context context) throws PackageManager.NameNotFoundException {
        return readSignature(context);
    }

    public static String read(Context context) throws PackageManager.NameNotFoundException {
        return readSignature(context);
    }

    /** The check failed: the app ends as Android ends a process. */
    public static void fail() {
        Process.killProcess(Process.myPid());
    }

    /** The same as {@link #fail()}. */
    public static void abort() {
        fail();
    }
}
