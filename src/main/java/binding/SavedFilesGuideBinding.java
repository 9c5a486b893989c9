/*
 * Keeps references to the guide card's views, with a LinearLayoutCompat as root. Only the root is
 * marked @NonNull; the other six views are stored without any null check.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of component_whats_web_saved_files_guide: the coach mark card on the saved-files button.
 */
public final class SavedFilesGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;
    public final CardView cardView;
    public final ImageView ivIcon;
    public final LinearLayoutCompat llContent;
    public final TextView tvContent;
    public final TextView tvDismiss;
    public final TextView tvTitle;

    /**
     * Three TextViews follow one another, so swapping them compiles but binds the wrong text.
     */
    public SavedFilesGuideBinding(@NonNull LinearLayoutCompat root, CardView cardView, ImageView ivIcon, LinearLayoutCompat llContent,
                                  TextView tvContent, TextView tvDismiss, TextView tvTitle) {
        this.root = root;
        this.cardView = cardView;
        this.ivIcon = ivIcon;
        this.llContent = llContent;
        this.tvContent = tvContent;
        this.tvDismiss = tvDismiss;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
