/*
 * An AlertDialog showing the settings message with OK and Cancel buttons. Each button forwards to
 * listener, which is read at the moment of the tap. The dialog opens nothing itself: opening the
 * settings is left to onConfirm, and when listener is null a tap only closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Explains that a permission can now only be granted in the app's system settings and offers to open them.
 */
public class AppSettingsDialog extends AlertDialog {

    public interface Callback {
        void onCancel();

        void onConfirm();
    }

    /**
     * Read at each tap rather than at construction, so it may be set after the dialog is built.
     */
    public Callback listener;

    public AppSettingsDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.whatscan_open_app_settings));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
