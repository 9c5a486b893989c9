package app.howto;

import android.widget.ImageView;

import com.binioter.guideview.GuideBuilder;

/**
 * Follows the coach mark on the done icon of the close-login-reminder page: once shown it is not shown again.
 */
public final class GuideListener implements GuideBuilder.OnVisibilityChangedListener {
    public final CloseLoginReminderFragment fragment;
    public final ImageView target;

    public GuideListener(CloseLoginReminderFragment fragment, ImageView target) {
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public void onShown() {
        fragment.guideShown = true;
    }

    @Override
    public void onDismiss() {
        fragment.guideView = null;
    }
}
