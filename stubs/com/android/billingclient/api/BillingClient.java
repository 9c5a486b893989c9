// Stand-in for Play Billing's com.android.billingclient.api.BillingClient (a billing service not rebuilt). It
// answers unpaid: it connects, answers each product the app asks for with one subscription offer (base plan and
// tag = the product id, a stand-in price), finds no purchases, and every purchase flow ends cancelled by the user.
// Only test code may add purchases, through testPurchases; then a purchase flow answers OK with them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    /** Purchases that the stand-in reports; empty unless a test adds some. */
    public static final List<Purchase> testPurchases = new ArrayList<>();

    public static final String STAND_IN_FORMATTED_PRICE = "$1.00";
    public static final long STAND_IN_PRICE_MICROS = 1_000_000L;

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ERROR = 6;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with a null listener too; Play Billing's build throws IllegalArgumentException
         * without one.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        // Ready turns true before the setup callback runs, and disconnection is never reported;
        // Play Billing is ready only after a successful connection.
        ready = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE, "");
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final List<ProductDetails> details = new ArrayList<>();
        // Every product, of either type, gets a subscription offer even when not ready; Play
        // Billing answers only known products, giving in-app ones no subscription offers.
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(STAND_IN_FORMATTED_PRICE, STAND_IN_PRICE_MICROS);
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(product.productId,
                    "offer-" + product.productId, Collections.singletonList(product.productId),
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            details.add(new ProductDetails(product.productId, product.productType, Collections.singletonList(offer)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean paid = !testPurchases.isEmpty();
        final List<Purchase> purchases = paid ? new ArrayList<>(testPurchases) : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (purchasesUpdatedListener != null) {
                    purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(paid ? BillingResponseCode.OK
                            : BillingResponseCode.USER_CANCELED, ""), purchases);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * The product type is ignored; Play Billing lists only purchases of the asked type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final List<Purchase> purchases = new ArrayList<>(testPurchases);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), purchases);
            }
        });
    }
}
