/*
 * Binding of one saved document row in a list. getRoot answers the outer FrameLayout used as the
 * item view. The row's icon and its name and info texts are fields of their own, and the
 * edit-or-more control is held twice: as its frame and as its icon.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_saved_files_document: a saved document row.
 */
public final class ItemSavedFilesDocumentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    /**
     * The frame and icon are separate fields, so the frame and the image it holds can be handled
     * each on its own.
     */
    @NonNull
    public final FrameLayout flEditOrMore;
    @NonNull
    public final ImageView ivEditOrMore;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final TextView tvFileInfo;
    @NonNull
    public final TextView tvFileName;

    public ItemSavedFilesDocumentBinding(@NonNull FrameLayout root, @NonNull FrameLayout flEditOrMore, @NonNull ImageView ivEditOrMore,
                                         @NonNull ImageView ivImg, @NonNull TextView tvFileInfo, @NonNull TextView tvFileName) {
        this.root = root;
        this.flEditOrMore = flEditOrMore;
        this.ivEditOrMore = ivEditOrMore;
        this.ivImg = ivImg;
        this.tvFileInfo = tvFileInfo;
        this.tvFileName = tvFileName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
