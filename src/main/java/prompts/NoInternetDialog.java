package prompts;

import android.app.Activity;
import android.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Shown when the page can't be reached because there is no network.
 */
public class NoInternetDialog extends AlertDialog {

    public NoInternetDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.oops_network_error));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.action_ok), (dialog, which) -> dialog.dismiss());
    }
}
