package battery;

import whatsapp.scan.whatscan.ui.activity.lorretro.LorreTroActivity;
import whatsapp.scan.whatscan.util.AppSettingsOpener;

/**
 * The user agreed to exempt the app from battery optimisation: the system list of exempt apps opens, and the
 * deleted-messages screen checks the result.
 */
public class BatteryOptimizationListener {
    public static final int REQUEST_CODE = 1005;

    public final LorreTroActivity activity;

    public BatteryOptimizationListener(LorreTroActivity activity) {
        this.activity = activity;
    }

    public void onConfirm() {
        AppSettingsOpener.getInstance().openBatteryOptimizationSettings(activity, REQUEST_CODE);
    }
}
