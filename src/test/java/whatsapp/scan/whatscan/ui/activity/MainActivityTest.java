package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import binding.MainBinding;
import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.ui.activity.lorretro.LorreTroActivity;
import whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.StatusSaverHomeActivity;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;

/**
 * The screen's integrity checks refuse to open it on these machines (GUIDE.md): the test begins behind the
 * checks, with the binding the screen would have made, and drives its entries through the screen's click handler.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Each entry opens its screen; Back first offers the spied-on guide. */
    @Test
    public void entriesOpenTheirScreensAndBackOffersTheGuide() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.binding = activity.createBinding(activity.getLayoutInflater());
        activity.setContentView(activity.binding.getRoot());
        MainBinding screen = activity.binding;

        assertOpens(activity, screen.whatsWeb, WhatsWebActivity.class);
        assertOpens(activity, screen.beingWatched, BeSpiedOnActivity.class);
        assertOpens(activity, screen.whatsDeleted, LorreTroActivity.class);
        assertOpens(activity, screen.statusSaver, StatusSaverHomeActivity.class);
        assertOpens(activity, screen.savedFiles, SavedFilesActivity.class);
        assertOpens(activity, screen.directChat, DirectChatActivity.class);
        assertOpens(activity, screen.tvRemoveAd, SubscribeActivity.class);
        assertOpens(activity, screen.navDrawer.faqApp, WhatsWebFaqActivity.class);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.rateDialog.isShowing());
    }

    private static void assertOpens(MainActivity activity, View entry, Class<?> screen) {
        activity.clickListener.onSafeClick(entry);
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
