/*
 * Gives each tab of a TabLayoutMediator the root view of the ViewBinding at the same position as
 * its custom view.
 */
package tab;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

/**
 * Each tab shows the tab view of its page.
 */
public final class PageTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final List<ViewBinding> bindings;

    public PageTabConfigurator(List bindings) {
        this.bindings = bindings;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Long-press is turned off on the tab view. bindings needs an entry for every tab
        // position, or get throws.
        tab.view.setLongClickable(false);
        tab.setCustomView(bindings.get(position).getRoot());
    }
}
