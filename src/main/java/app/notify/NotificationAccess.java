package app.notify;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Whether the app may read notifications (its ChatService is an enabled notification listener), and the
 * ways to ask the user for it.
 */
public class NotificationAccess {
    public static final String tag = "NotificationAccess";
    public static final String intentAction = Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS;
    private static final String PREFS = "notification_access";
    private static final String KEY_REQUESTED = "requested";

    /** -1 unknown, 0 not granted, 1 granted: the last state seen. */
    public static int cachedState = -1;

    public static boolean isListenerEnabled(Context context) {
        boolean enabled = NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        cachedState = enabled ? 1 : 0;
        return enabled;
    }

    public static boolean isEnabled() {
        return cachedState == 1;
    }

    public static boolean isEnabledCached() {
        return cachedState == 1;
    }

    /** True while access is missing and the user was not yet sent to the settings screen. */
    public static boolean shouldRequest(Context context) {
        return !isListenerEnabled(context) && !prefs(context).getBoolean(KEY_REQUESTED, false);
    }

    public static void request(Activity activity) {
        prefs(activity).edit().putBoolean(KEY_REQUESTED, true).apply();
        try {
            activity.startActivity(new Intent(intentAction));
        } catch (ActivityNotFoundException e) {
            LogHelper.logError(e);
        }
    }

    public static void requestAccess(Fragment fragment, int requestCode) {
        prefs(fragment.requireContext()).edit().putBoolean(KEY_REQUESTED, true).apply();
        try {
            fragment.startActivityForResult(new Intent(intentAction), requestCode);
        } catch (ActivityNotFoundException e) {
            LogHelper.logError(e);
        }
    }

    /** Makes the system bind the listener again (it may have been dropped after an update or a crash). */
    public static void restartChatService(Context context) {
        ComponentName component = new ComponentName(context, ChatService.class);
        try {
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationListenerService.requestRebind(component);
            }
        } catch (Exception e) {
            LogHelper.logError(e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
