/*
 * Runs the steps that follow a purchase update in a fixed order. If BillingFlow.hasPurchased
 * accepts the list, it calls PolicyUtils.setPolicyAccepted with true. Only then does it hand the
 * list to the callback.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.BillingFlow;
import listeners.PurchaseCallback;
import whatsapp.scan.whatscan.util.PolicyUtils;

/** Records premium for purchased items, then hands the purchases to the callback. */
public final class PurchaseDelivery implements Runnable {
    public final Activity activity;
    public final PurchaseCallback callback;
    public final List<Purchase> purchases;

    public PurchaseDelivery(Activity activity, PurchaseCallback callback, List<Purchase> purchases) {
        this.activity = activity;
        this.callback = callback;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        if (BillingFlow.hasPurchased(purchases)) {
            PolicyUtils.setPolicyAccepted(activity, true);
        }
        // With no callback, the flag is still set; only the delivery is skipped.
        if (callback != null) {
            callback.onPurchasesUpdated(purchases);
        }
    }
}
