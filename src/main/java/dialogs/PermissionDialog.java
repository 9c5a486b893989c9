package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Explains why the recent statuses need access to the status folder (Android 11 and later) before asking. */
public class PermissionDialog extends AlertDialog {

    /** What the person chose. */
    public interface Listener {
        void onAllow();

        void onCancel();
    }

    public Listener listener;

    public PermissionDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setTitle(activity.getString(R.string.recent_status));
        setMessage(activity.getString(R.string.status_permission_content));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.btn_allow), (dialog, which) -> {
            if (listener != null) listener.onAllow();
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.action_cancel), (dialog, which) -> {
            if (listener != null) listener.onCancel();
        });
    }
}
