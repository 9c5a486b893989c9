package prompts;

import android.app.Activity;
import android.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Shown when the page's script version is a known one: how to scan the QR code.
 */
public class QrCodeDialog extends AlertDialog {

    public QrCodeDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.web_prompt_script_known));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.action_ok), (dialog, which) -> dialog.dismiss());
    }
}
