/*
 * Holds the views of the notification-access guide: a back icon, the app icon, a guide picture,
 * the allow-access, tip and bottom-tip texts, and a bottom view. getRoot returns the outer
 * FrameLayout, while rootLayout is a separate ConstraintLayout passed in on its own. The
 * constructor only stores the arguments.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/**
 * View binding of activity_guide_noticifation: the notification-access guide.
 */
public final class GuideNotificationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    /**
     * Not the object getRoot returns; that is root, the outer FrameLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final RoundRectImageView appIcon;
    @NonNull
    public final AppCompatImageView guideImage;
    @NonNull
    public final AppCompatTextView allowAccessText;
    @NonNull
    public final AppCompatTextView bottomTip;
    @NonNull
    public final AppCompatTextView tipText;
    /**
     * Kept as a plain View, so the layout may use any view type under this id.
     */
    @NonNull
    public final View bottomView;

    /**
     * Three AppCompatTextViews arrive in the order allowAccessText, bottomTip, tipText; the
     * compiler can't catch a swap.
     */
    public GuideNotificationBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView backIcon, @NonNull RoundRectImageView appIcon, @NonNull AppCompatImageView guideImage, @NonNull AppCompatTextView allowAccessText, @NonNull AppCompatTextView bottomTip, @NonNull AppCompatTextView tipText, @NonNull View bottomView) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.appIcon = appIcon;
        this.guideImage = guideImage;
        this.allowAccessText = allowAccessText;
        this.bottomTip = bottomTip;
        this.tipText = tipText;
        this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
