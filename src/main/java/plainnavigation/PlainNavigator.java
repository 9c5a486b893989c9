package plainnavigation;

import android.app.Activity;
import android.view.WindowManager;

import navigation.Navigator;

/**
 * Navigator without ads: back is not consumed; the keyboard state sets how the window makes room for it.
 */
public class PlainNavigator implements Navigator {
    public final Activity activity;

    public PlainNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void setKeyboardEnabled(boolean enabled) {
        activity.getWindow().setSoftInputMode(enabled
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void prepare() {
    }
}
