/*
 * Keeps the subscribe screen's paid state in step with Play through the shared
 * BillingClientManager. startBilling loads details for each distinct SubsAbType product into
 * SubsConfig and then checks purchases. resumeBilling only rechecks purchases. restorePurchases
 * rechecks and answers a RestoreCallback. Each check goes through hasPurchased, and a paid
 * subscription sets the PolicyUtils accepted flag to true; no path here sets it back to false.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.billing.SubsConfig;
import billingcallback.RestoreCallback;
import com.android.billingclient.api.ProductDetails;
import listeners.ProductCallback;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.util.PolicyUtils;

/** The subscribe screen's billing steps: refresh the paid state, restore purchases. */
public final class BillingFlow {
    public static final String DEFAULT_ERROR = "billing unavailable";
    /**
     * Sent to onRestoreFailed when the query succeeds but no purchase is PURCHASED, including when
     * the list is null.
     */
    public static final String NO_PURCHASES = "no purchases found";

    private BillingFlow() {
    }

    /**
     * A null or empty list gives false, and PENDING entries are skipped: [PENDING, PURCHASED]
     * gives true, while [PENDING] alone gives false.
     */
    public static boolean hasPurchased(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * First start of the screen: reads the offers' prices into SubsConfig, and the purchases Play holds, recording
     * premium when one is paid.
     */
    public static void startBilling(final Activity activity) {
        ArrayList<String> productIds = new ArrayList<>();
        // Values may share a product id, and the contains check keeps only the first. So ids A, B,
        // A become A, B, and each product is queried once.
        for (SubsAbType type : SubsAbType.values()) {
            if (!productIds.contains(type.productId)) {
                productIds.add(type.productId);
            }
        }
        // Both error callbacks are empty, so a failed details query leaves SubsConfig unchanged.
        BillingClientManager.getInstance().queryProductDetails(activity.getApplicationContext(), productIds,
                BillingClient.ProductType.SUBS, new ProductCallback() {
                    @Override
                    public void onProductError(String message) {
                    }

                    @Override
                    public void onProductDetailsResponse(List<ProductDetails> list) {
                        SubsConfig.update(list);
                    }

                    @Override
                    public void onQueryError(String message) {
                    }
                });
        // Called directly rather than from the details callback, so the purchase check runs even
        // when the details query fails.
        refresh(activity);
    }

    public static void resumeBilling(final Activity activity) {
        refresh(activity);
    }

    /**
     * Sets the flag only on an OK response that holds a paid purchase. A failed query, or one with
     * no paid purchase, leaves the flag as it was.
     */
    private static void refresh(final Activity activity) {
        BillingClientManager.getInstance().queryPurchases(activity.getApplicationContext(), BillingClient.ProductType.SUBS,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && hasPurchased(purchases)) {
                            PolicyUtils.setPolicyAccepted(activity, true);
                        }
                    }
                });
    }

    public static void restorePurchases(final Activity activity, final RestoreCallback callback) {
        BillingClientManager.getInstance().queryPurchases(activity.getApplicationContext(), BillingClient.ProductType.SUBS,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            callback.onRestoreError(billingResult.getDebugMessage());
                        } else if (hasPurchased(purchases)) {
                            PolicyUtils.setPolicyAccepted(activity, true);
                            // The copy holds every returned purchase, pending ones too.
                            // hasPurchased has already returned false for a null list, so the copy
                            // never receives null.
                            callback.onRestoreSuccess(new ArrayList<>(purchases));
                        } else {
                            callback.onRestoreFailed(NO_PURCHASES);
                        }
                    }
                });
    }
}
