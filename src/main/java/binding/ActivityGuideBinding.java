package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    public ActivityGuideBinding(@NonNull ConstraintLayout root, FrameLayout backLayout, ImageView actionIcon, TextView titleText, int kind) {
        this.root = root;
        this.backLayout = backLayout;
        this.actionIcon = actionIcon;
        this.guideTarget = actionIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
