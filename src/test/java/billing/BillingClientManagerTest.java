/*
 * Runs a subscription purchase through the billing manager singleton in two stages. A product
 * query delivers its result on the main looper. A connection start then hands the purchase
 * parameters and listener to a start callback, and the outcome reaches the purchase listener.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listeners.ProductCallback;
import listeners.PurchaseCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingClientManagerTest {

    @After
    public void tearDown() {
        // The manager is a process-wide singleton; disconnecting after each test keeps its
        // connection from carrying into the next one.
        BillingClientManager.getInstance().disconnect();
    }

    @Test
    public void purchaseFlowThroughTheStandInEndsCancelled() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BillingClientManager manager = BillingClientManager.getInstance();
        final List<ProductDetails> found = new ArrayList<>();
        manager.queryProductDetails(activity, Collections.singletonList("weekly"), BillingClient.ProductType.SUBS,
                new ProductCallback() {
                    @Override
                    public void onProductError(String message) {
                    }

                    @Override
                    public void onProductDetailsResponse(List<ProductDetails> list) {
                        found.addAll(list);
                    }

                    @Override
                    public void onQueryError(String message) {
                    }
                });
        // Product details arrive through the main looper, so found stays empty until it runs;
        // get(0) below fails if the query returned no product.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("weekly", found.get(0).getProductId());

        // A one-slot array lets the anonymous listener record its outcome from inside; the last
        // callback to run wins.
        final String[] outcome = new String[1];
        PurchaseCallback listener = new PurchaseCallback() {
            @Override
            public void onBillingFailure(String message) {
                outcome[0] = "failure:" + message;
            }

            @Override
            public void onPurchaseError(String message) {
                outcome[0] = "error:" + message;
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> list) {
                outcome[0] = "paid";
            }
        };
        ProductDetails details = found.get(0);
        // The purchase parameters carry the queried product and the token of its first
        // subscription offer.
        List<BillingFlowParams.ProductDetailsParams> params = Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                        .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken()).build());
        manager.ensureStarted(activity, "test");
        manager.resultListener = listener;
        manager.startConnection(activity, new BillingStartCallback(manager, params, null, activity, activity, listener));
        // Still null: the outcome is reported only once the main looper runs the posted work.
        assertNull(outcome[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // The failure path fires with the message "user cancelled", so neither onPurchasesUpdated
        // nor onPurchaseError set the outcome last.
        assertEquals("failure:user cancelled", outcome[0]);
    }
}
