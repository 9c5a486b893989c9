package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import binding.TabTextBinding;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

/**
 * The tab headers of the recent-status screen, built as its tab mediator asks for them. That screen refuses to
 * open on these machines (its check), so its titles and header views are filled as its initViews fills them.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    @Test
    public void recentStatusTabGetsItsTitledHeader() {
        RecentStatusActivity activity = Robolectric.buildActivity(RecentStatusActivity.class).get();
        activity.setTheme(whatsapp.web.whatscan.whatsweb.qrscan.R.style.BaseLightTheme);
        activity.tabTitles.add("Images");
        activity.tabTitles.add("Videos");
        activity.tabBindings.add(TabTextBinding.inflate(activity.getLayoutInflater()));
        activity.tabBindings.add(TabTextBinding.inflate(activity.getLayoutInflater()));
        TabLayout tabs = new TabLayout(activity);
        TabLayout.Tab tab = tabs.newTab();

        new CallbackAdapter(activity, 4).onConfigureTab(tab, 1);

        TabTextBinding header = activity.tabBindings.get(1);
        assertEquals("Videos", header.textView.getText().toString());
        assertSame(header.rootView, tab.getCustomView());
        assertFalse(tab.view.isLongClickable());
    }
}
