/*
 * A stateless cancel handler shared through INSTANCE, and the private constructor keeps it the
 * only one; each click dismisses whichever dialog was clicked.
 */
package app.savedfiles;

import android.content.DialogInterface;

/**
 * Cancel button of the rename dialog: closes it.
 */
public final class CancelRenameListener implements DialogInterface.OnClickListener {
    public static final CancelRenameListener INSTANCE = new CancelRenameListener();

    private CancelRenameListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
