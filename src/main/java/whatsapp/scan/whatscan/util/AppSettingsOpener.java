package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system screens where the user changes what the app may do.
 */
public class AppSettingsOpener {
    private static AppSettingsOpener instance;

    public static synchronized AppSettingsOpener getInstance() {
        if (instance == null) {
            instance = new AppSettingsOpener();
        }
        return instance;
    }

    /** The app's own settings page (permissions, battery). */
    public void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogHelper.logError(e);
        }
    }

    /** The list of apps exempt from battery optimisation, for a result under the given request code. */
    public void openBatteryOptimizationSettings(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), requestCode);
        } catch (Exception e) {
            openAppSettings(activity);
        }
    }
}
