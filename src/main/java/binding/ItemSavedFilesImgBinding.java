/*
 * Holds the views of one saved-file cell so an adapter can set them directly: a picture, a shadow
 * layer, a play icon, an edit icon, and delete and share controls. The constructor stores eight
 * views without checks, and getRoot returns the ConstraintLayout root. Unlike
 * ItemRecentStatusBinding, it has delete controls and no download or border views.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import whatsapp.scan.whatscan.view.RoundRectImageView;

/**
 * View binding of item_saved_files_img: a saved image or video cell.
 */
public final class ItemSavedFilesImgBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flDelete;
    @NonNull
    public final FrameLayout flShare;
    /**
     * Both flDelete and ivDelete are held, so click handling can be attached to either one; this
     * class does not fix which.
     */
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final RoundRectImageView ivImg;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final RoundRectImageView ivShadow;

    public ItemSavedFilesImgBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDelete, @NonNull FrameLayout flShare,
                                    @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull RoundRectImageView ivImg,
                                    @NonNull ImageView ivPlay, @NonNull RoundRectImageView ivShadow) {
        this.rootView = rootView;
        this.flDelete = flDelete;
        this.flShare = flShare;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivImg = ivImg;
        this.ivPlay = ivPlay;
        this.ivShadow = ivShadow;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
