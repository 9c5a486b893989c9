package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.dialog.DismissDispatcher;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The rationale of the storage permission of the recent statuses: going on tells the listener, closing it
 * otherwise leaves {@link #saved} false (DismissDispatcher).
 */
public class StatusSaveHolder extends AlertDialog {

    public interface StatusListener {
        void onConfirm();
    }

    public StatusListener listener;
    public boolean saved;

    public StatusSaveHolder(Context context) {
        super(context);
        setTitle(R.string.permission_storage_title);
        setMessage(context.getString(R.string.status_permission_content));
        setButton(BUTTON_POSITIVE, context.getString(R.string.permission_allow), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saved = true;
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setOnDismissListener(new DismissDispatcher(this, 2));
    }
}
