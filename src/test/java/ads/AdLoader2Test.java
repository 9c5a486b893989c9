package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import common.Strings;
import whatsapp.scan.whatscan.util.PreferenceStore;

// MyApp does not compile yet: the plain Application stands in for it.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdLoader2Test {

    /** A paying user's waterfall is built empty, so no ad is requested. */
    @Test
    public void payingUserGetsNoAdRequests() {
        Context context = ApplicationProvider.getApplicationContext();
        assertFalse(AdLoader2.loadAdsForLocale(context, 0, null, -1.0F, false).isEmpty());

        // what the purchase path stores (PolicyUtils.setPolicyAccepted), under its own key
        PreferenceStore.getInstance().putBoolean2(context, Strings.decode("", ""), true);

        assertTrue(AdLoader2.loadAdsForLocale(context, 0, null, -1.0F, false).isEmpty());
    }
}
