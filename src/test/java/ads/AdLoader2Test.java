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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import billing.BillingFlow;
import formats.AdFormat;
import model.AdRequest2;
import slots.AdSlotType;
import slots.AdUnit;
import util.Preconditions2;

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

    /** A screen's native slot waterfall keeps each of the three ad units that it is given. */
    @Test
    public void slotWaterfallKeepsAllThreeUnits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> units = new ArrayList<>();
        for (AdRequest2 request : AdLoader2.buildRequests(activity, 0, null, new AdFormat(""), new Preconditions2(-1.0F),
                new AdSlotType(0), new AdUnit(activity, "first", 1), new AdUnit(activity, "second", 1),
                new AdUnit(activity, "third", 1))) {
            units.add(request.record.owner);
        }
        assertTrue(units.containsAll(Arrays.asList("first", "second", "third")));
    }
}
