/*
 * An AlertDialog with the battery optimisation title and message whose OK button calls
 * listener.onConfirm. Closing the dialog by any other way reports nothing.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import battery.BatteryOptimizationListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Tells why the app should not be stopped in the background and offers to exempt it from battery optimisation.
 */
public class BatteryOptimizationDialog extends AlertDialog {
    public BatteryOptimizationListener listener;

    public BatteryOptimizationDialog(Activity activity) {
        super(activity);
        setTitle(R.string.whatscan_battery_optimization_title);
        setMessage(activity.getString(R.string.whatscan_battery_optimization_content));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // A null click listener still shows Cancel; tapping it only closes the dialog, and
        // listener hears nothing.
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (OnClickListener) null);
    }
}
