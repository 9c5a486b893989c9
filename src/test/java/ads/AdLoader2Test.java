package ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import billing.BillingFlow;

@RunWith(RobolectricTestRunner.class)
public class AdLoader2Test {

    /** A paying user's waterfall is built empty, so no ad is requested. */
    @Test
    public void payingUserGetsNoAdRequests() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AdLoader2.loadAdsForLocale(activity, 0, null, -1.0F, false).isEmpty());

        // the billing stand-in reports a paid subscription; the app's own refresh records it
        BillingClient.testPurchases.add(new Purchase(Collections.singletonList("sub"), Purchase.PurchaseState.PURCHASED, "token"));
        BillingFlow.resumeBilling(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AdLoader2.loadAdsForLocale(activity, 0, null, -1.0F, false).isEmpty());
    }
}
