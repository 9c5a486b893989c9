/*
 * Binding of one added picture in the feedback list: getRoot answers the ConstraintLayout item
 * view, ivImg is the rounded view that shows the picture, and ivClose is the remove button.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/**
 * View binding of item_feedback_img: an added picture with its remove button.
 */
public final class ItemFeedbackImgBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final RoundRectImageView ivImg;

    /**
     * Stores the three views as given, so the item's layout must have been inflated first.
     */
    public ItemFeedbackImgBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivClose, @NonNull RoundRectImageView ivImg) {
        this.root = root;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
