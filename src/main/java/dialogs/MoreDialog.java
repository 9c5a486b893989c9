package dialogs;

import android.app.AlertDialog;

import app.dialogs.ScanState;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The back-press menu of the web screen: leaving closes the web client the way the screen's own cancel does.
 */
public class MoreDialog extends AlertDialog implements ScanState {

    public interface Callback {
    }

    public Callback callback;

    public MoreDialog(WhatsWebActivity activity) {
        super(activity);
        setMessage(activity.getString(R.string.web_prompt_leave));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.web_prompt_leave_ok), (dialog, which) -> activity.onCancel());
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.action_cancel), (dialog, which) -> dialog.dismiss());
    }
}
