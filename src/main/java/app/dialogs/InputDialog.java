package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * A one-line text input with a positive and a negative button (used to rename a saved file).
 * The suffix is shown after the input and, when kept, added back to the text the user typed.
 */
public class InputDialog extends AlertDialog {
    public final Builder builder;
    public final EditText editText;

    public InputDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setTitle(builder.title);
        editText = new EditText(builder.context);
        editText.setSingleLine(true);
        editText.setText(builder.inputText);
        if (!TextUtils.isEmpty(builder.suffix)) {
            editText.setHint("." + builder.suffix);
        }
        setView(editText);
        setButton(BUTTON_POSITIVE, builder.positiveText, (DialogInterface.OnClickListener) null);
        setButton(BUTTON_NEGATIVE, builder.negativeText, builder.negativeListener);
    }

    /** The name typed, with the suffix added back when it is kept. */
    public String getInputText() {
        String text = editText.getText().toString().trim();
        if (builder.keepSuffix && !TextUtils.isEmpty(builder.suffix)) {
            return text + "." + builder.suffix;
        }
        return text;
    }

    @Override
    public void show() {
        super.show();
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!builder.allowEmpty && editText.getText().toString().trim().isEmpty()) {
                return;
            }
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(this, BUTTON_POSITIVE);
            }
            dismiss();
        });
    }

    public static class Builder {
        public final Context context;
        public String title;
        public String inputText;
        public String suffix;
        public boolean allowEmpty = true;
        public boolean keepSuffix;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
