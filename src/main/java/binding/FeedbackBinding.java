/*
 * Keeps the root LinearLayout of the thanks dialog and one TextView under the name sendView. It
 * only stores what the caller passes and returns the LinearLayout from getRoot.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_feedbac_tanks: the thanks after a feedback is sent.
 */
public final class FeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView sendView;

    public FeedbackBinding(@NonNull LinearLayout root, @NonNull TextView sendView) {
        this.root = root;
        this.sendView = sendView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
