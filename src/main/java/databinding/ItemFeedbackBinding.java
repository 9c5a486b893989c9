/*
 * Binding of one feedback reason row: getRoot answers the LinearLayout used as the item view, and
 * tvText is the view that shows the reason.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_feedback: one feedback reason.
 */
public final class ItemFeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvText;

    public ItemFeedbackBinding(@NonNull LinearLayout root, @NonNull TextView tvText) {
        this.root = root;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
