/*
 * An alert dialog titled for the chat theme and attached to the host's activity.
 */
package chat;

import androidx.appcompat.app.AlertDialog;

import app.debug.DebugMenuHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * A chat view option dialog, shown over its host's screen.
 */
public class ChatThemeDialog extends AlertDialog {
    public final DebugMenuHelper host;

    public ChatThemeDialog(DebugMenuHelper host) {
        super(host.activity);
        this.host = host;
        setTitle(R.string.whatscan_chat_theme);
        // With a null listener on OK, pressing it does nothing but close the dialog.
        setButton(BUTTON_POSITIVE, host.activity.getString(android.R.string.ok), (OnClickListener) null);
    }
}
