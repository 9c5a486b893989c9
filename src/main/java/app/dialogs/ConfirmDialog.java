/*
 * Builds an AlertDialog from a Builder whose fields overlap. The constructor resolves each
 * overlapping pair or triple into one title, message and two buttons, and it shows a button only
 * when text for it resolved.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with a positive and a negative button.
 */
public class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Builder builder) {
        super(builder.context);
        setCancelable(builder.cancelable);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setMessage(builder.message);
        // Precedence is positiveListener, then confirmListener, then listener. For example, with
        // only confirmListener and listener set, confirmListener is used.
        DialogInterface.OnClickListener positive = builder.positiveListener != null ? builder.positiveListener
                : builder.confirmListener != null ? builder.confirmListener : builder.listener;
        // If both positiveText and confirmText are null, no positive button is added even when a
        // listener is set.
        String positiveText = builder.positiveText != null ? builder.positiveText : builder.confirmText;
        // negativeListener is used whether the text came from negativeText or cancelText.
        String negativeText = builder.negativeText != null ? builder.negativeText : builder.cancelText;
        if (positiveText != null) {
            setButton(BUTTON_POSITIVE, positiveText, positive);
        }
        if (negativeText != null) {
            setButton(BUTTON_NEGATIVE, negativeText, builder.negativeListener);
        }
    }

    public static class Builder {
        public final Context context;
        /**
         * Dialogs can be cancelled unless the builder turns this off.
         */
        public boolean cancelable = true;
        public String title;
        public String message;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public String confirmText;
        public DialogInterface.OnClickListener confirmListener;
        public String cancelText;
        public DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
