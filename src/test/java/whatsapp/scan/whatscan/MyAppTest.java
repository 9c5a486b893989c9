/*
 * Checks MyApp's start-up bookkeeping: the application that Robolectric creates has already run
 * onCreate once, and a second onCreate adds to the start count in PreferenceStore's preferences
 * without changing the first-install value or the language set in AppPreferences.
 */
package whatsapp.scan.whatscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads2.MobileAdsHelper;
import app.storage.AppPreferences;
import app.tracking.RevenueReporter;
import whatsapp.scan.whatscan.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    /** The first start runs to its end and counts; a second start counts again and keeps the chosen language. */
    @Test
    public void eachStartIsCountedAndTheLanguageIsKept() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceStore.getInstance().getPreferences(app);
        assertSame(app, MyApp.instance);
        // The count is 1 because the test runtime ran onCreate once when it created the
        // application.
        assertEquals(1, prefs.getInt("SP_START_APP_COUNT", 0));
        assertEquals(33, prefs.getInt("SP_USER_FIRST_INSTALL_VERSION", -1));
        assertEquals(33, prefs.getInt("SP_USER_ACTIVE_INSTALL_VERSION", -1));
        assertTrue(MobileAdsHelper.listener instanceof RevenueReporter);

        // The language is set before the second onCreate, so the check below shows that start-up
        // does not reset it.
        AppPreferences.getInstance(app).language = 3;
        app.onCreate();

        assertEquals(2, prefs.getInt("SP_START_APP_COUNT", 0));
        // The first-install value stays at 33 after the second start.
        assertEquals(33, prefs.getInt("SP_USER_FIRST_INSTALL_VERSION", -1));
        assertEquals(3, AppPreferences.getInstance(app).language);
    }
}
