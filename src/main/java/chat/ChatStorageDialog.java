/*
 * An alert dialog titled for chat storage; unlike the option dialogs, it takes the activity
 * directly.
 */
package chat;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The chat storage dialog, shown over the screen.
 */
public class ChatStorageDialog extends AlertDialog {

    public ChatStorageDialog(FragmentActivity activity) {
        super(activity);
        setTitle(R.string.whatscan_chat_storage);
        // The null listener means that OK only closes the dialog.
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (OnClickListener) null);
    }
}
