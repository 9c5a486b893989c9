package app.dialogs;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * The tab of the selected page of the how-to dialog shows in full, the others dimmed.
 */
public final class HowToUsePageCallback extends ViewPager2.OnPageChangeCallback {
    public final WebHowToUseDialog dialog;
    public final List<ViewBinding> tabBindings;

    public HowToUsePageCallback(WebHowToUseDialog dialog, List tabBindings) {
        this.dialog = dialog;
        this.tabBindings = tabBindings;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabBindings.size(); i++) {
            tabBindings.get(i).getRoot().setAlpha(i == position ? 1.0f : 0.7f);
        }
    }
}
