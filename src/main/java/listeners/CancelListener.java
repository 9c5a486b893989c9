/*
 * Dismisses whichever dialog delivered the click, no matter which button was pressed.
 */
package listeners;

import android.content.DialogInterface;

/** Closes the dialog. */
public class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
