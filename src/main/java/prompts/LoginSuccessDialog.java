package prompts;

import android.app.Activity;
import android.app.AlertDialog;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Shown when the page reports a web-client version other than the one last seen.
 */
public class LoginSuccessDialog extends AlertDialog {

    public LoginSuccessDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.web_prompt_web_updated));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.action_ok), (dialog, which) -> dialog.dismiss());
    }
}
