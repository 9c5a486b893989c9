/*
 * Shows a bottom dialog with two choices and reports the one tapped. onCreate sets the layout,
 * makes the window full width at the bottom with a transparent background, and wires each row to
 * choose. choose closes the dialog and passes TAKE_PHOTO or CHOOSE_IMAGE to the action.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** Asks where a picture comes from: the camera or the pictures on the phone; the choice goes to the action. */
public class DialogContract extends Dialog {
    /**
     * These values are what onChoose receives.
     */
    public static final int TAKE_PHOTO = 0;
    public static final int CHOOSE_IMAGE = 1;

    /** What is done with the choice. */
    public interface Action {
        void onChoose(int choice);
    }

    public final Action action;

    public DialogContract(Context context, Action action) {
        super(context);
        this.action = action;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_image);
        // The window background is cleared so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width with bottom gravity docks the dialog to the screen's bottom edge.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        findViewById(R.id.tv_take_photo).setOnClickListener(v -> choose(TAKE_PHOTO));
        findViewById(R.id.tv_choose_image).setOnClickListener(v -> choose(CHOOSE_IMAGE));
    }

    public void choose(int choice) {
        // The dialog is closed before the action runs; the action must not be null, or the call
        // below throws.
        dismiss();
        action.onChoose(choice);
    }
}
