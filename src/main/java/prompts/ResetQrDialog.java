package prompts;

import android.app.Activity;
import android.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Shown when the page's script expects a newer app than this one.
 */
public class ResetQrDialog extends AlertDialog {

    public ResetQrDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.web_prompt_app_outdated));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.action_ok), (dialog, which) -> dialog.dismiss());
    }
}
