/*
 * Serves two layouts through two constructors: one fills the title-bar fields and the other fills
 * the empty-view fields, each leaving the opposite set null. inflate builds the empty-view form
 * from layout_whats_delete_empty. Bindings it returns therefore have null backLayout, actionIcon,
 * guideTarget and titleText, so code must check which form it holds.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * View binding of the title bar of the how-to screen (back button, action icon, title). The action icon is
 * also the target of the coach mark (guideTarget).
 */
public final class ActivityGuideBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    public final FrameLayout backLayout;
    public final ImageView actionIcon;
    public final ImageView guideTarget;
    public final TextView titleText;
    /** The empty view of the deleted-messages chat list (layout layout_whats_delete_empty): picture, text, help button. */
    public final ImageView emptyImage;
    public final TextView emptyText;
    public final View helpButton;

    public ActivityGuideBinding(@NonNull ConstraintLayout root, FrameLayout backLayout, ImageView actionIcon, TextView titleText, int kind) {
        this.root = root;
        this.backLayout = backLayout;
        this.actionIcon = actionIcon;
        // guideTarget and actionIcon are the same object, so a change made through one name shows
        // through the other.
        this.guideTarget = actionIcon;
        this.titleText = titleText;
        this.emptyImage = null;
        this.emptyText = null;
        this.helpButton = null;
    }

    public ActivityGuideBinding(@NonNull ConstraintLayout root, ImageView emptyImage, TextView emptyText, View helpButton) {
        this.root = root;
        this.backLayout = null;
        this.actionIcon = null;
        this.guideTarget = null;
        this.titleText = null;
        this.emptyImage = emptyImage;
        this.emptyText = emptyText;
        this.helpButton = helpButton;
    }

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached. The root is cast to ConstraintLayout, so a
        // different root type in the layout throws ClassCastException, and a missing id leaves
        // that field null.
        View root = inflater.inflate(R.layout.layout_whats_delete_empty, null, false);
        return new ActivityGuideBinding((ConstraintLayout) root, (ImageView) root.findViewById(R.id.iv_empty),
                (TextView) root.findViewById(R.id.tv_empty), root.findViewById(R.id.tv_help));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
