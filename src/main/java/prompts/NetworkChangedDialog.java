package prompts;

import android.app.Activity;
import android.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Shown once when the network changes while the web client is open.
 */
public class NetworkChangedDialog extends AlertDialog {

    public NetworkChangedDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.web_prompt_network_changed));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.action_ok), (dialog, which) -> dialog.dismiss());
    }
}
