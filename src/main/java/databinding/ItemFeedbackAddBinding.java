/*
 * Binding of the add-a-picture list item: getRoot answers root, the item's outer FrameLayout, as
 * the item view, and flAdd is the inner frame.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_feedback_add: the add-a-picture button.
 */
public final class ItemFeedbackAddBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout flAdd;

    public ItemFeedbackAddBinding(@NonNull FrameLayout root, @NonNull FrameLayout flAdd) {
        this.root = root;
        this.flAdd = flAdd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
