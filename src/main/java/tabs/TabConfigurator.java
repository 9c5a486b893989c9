package tabs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;

/**
 * Builds the tab headers of a screen's tab bar; kind 24: the "being spied on" screen, whose tab at each
 * position shows that screen's page header view (Android, iOS).
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final int kind;

    public TabConfigurator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        BeSpiedOnActivity activity = (BeSpiedOnActivity) target;
        tab.setCustomView(activity.pages.get(position).getRoot());
    }
}
