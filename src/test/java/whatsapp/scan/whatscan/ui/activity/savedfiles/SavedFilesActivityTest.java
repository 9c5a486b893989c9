package whatsapp.scan.whatscan.ui.activity.savedfiles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.savedfiles.SavedFilesFragment;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesActivityTest {

    /** The screen shows its three tabs; the edit action puts the shown tab in select mode, back leaves it. */
    @Test
    public void tabsAndSelectMode() {
        SavedFilesActivity activity = Robolectric.setupActivity(SavedFilesActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, activity.binding.tabLayout.getTabCount());
        assertEquals("Images", ((TextView) activity.tabBindings.get(0).textView).getText().toString());
        assertEquals("Documents", ((TextView) activity.tabBindings.get(2).textView).getText().toString());

        SavedFilesFragment fragment = activity.currentFragment();
        fragment.onToggled(true);
        assertEquals(true, fragment.isSelectMode());
        activity.onBackPressed();
        assertEquals(false, fragment.isSelectMode());
        assertEquals(false, activity.isFinishing());
    }
}
