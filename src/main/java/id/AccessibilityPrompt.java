/*
 * Shows a dialog with the access request and reports the user's choice to a callback: OK gives
 * onResult(true) and Cancel gives onResult(false).
 */
package id;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Asks the user to allow the access the app needs; the answer goes to the callback.
 */
public class AccessibilityPrompt {

    /**
     * Receives one answer per button press. If the dialog is cancelable and is dismissed with back
     * or an outside tap, neither button runs, so no result arrives.
     */
    public interface Callback {
        void onResult(boolean allowed);
    }

    public final Activity activity;
    public final boolean cancelable;

    public AccessibilityPrompt(Activity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    /**
     * Builds the dialog from the host and cancelable values passed to this call and shows it at
     * once. The callback runs when a button is tapped.
     */
    public void show(Activity host, boolean cancelable, Callback callback) {
        new AlertDialog.Builder(host)
                .setMessage(R.string.whatscan_access_prompt)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(true);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(false);
                    }
                })
                .show();
    }
}
