package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** How the status saver works: the steps that bring a status from the messenger into the saved folder. */
public class RateDialog extends AlertDialog {

    public RateDialog(Activity activity) {
        super(activity);
        setTitle(activity.getString(R.string.status_how_to_title));
        setMessage(activity.getString(R.string.status_how_to_steps, activity.getString(R.string.whats_app_name)));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.status_how_to_ok), (dialog, which) -> dismiss());
    }
}
