/*
 * Relays a purchase outcome to the wrapped PurchaseCallback and then ends the BillingClientManager
 * connection, so each outcome closes the connection. Failures become a ResultTask: code 2 for a
 * billing failure and code 1 for a purchase error. Updated purchases become a PurchaseDelivery
 * that carries the activity and the purchase list. All three are posted through CallbackDispatcher
 * rather than called directly.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.List;

import billing.BillingClientManager;
import listeners.PurchaseCallback;
import common.Strings;
import whatsapp.scan.whatscan.util.LogHelper;

public class PurchaseResultListener implements PurchaseCallback {
    public final Activity activity;
    public final PurchaseCallback listener;

    public PurchaseResultListener(Activity activity, PurchaseCallback purchaseCallback) {
        this.activity = activity;
        this.listener = purchaseCallback;
    }

    @Override // listeners.PurchaseCallback
    public void onBillingFailure(String message) {
        new StringBuilder().append("").append("").append(message);
        CallbackDispatcher.post(new ResultTask(this.listener, message, 2));
        BillingClientManager.getInstance().endConnection();
    }

    @Override // listeners.PurchaseCallback
    public void onPurchaseError(String message) {
        new StringBuilder().append("").append("").append(message);
        CallbackDispatcher.post(new ResultTask(this.listener, message, 1));
        BillingClientManager.getInstance().endConnection();
    }

    @Override // listeners.PurchaseCallback
    public void onPurchasesUpdated(List<Purchase> list) {
        LogHelper.log(Strings.get("", ""));
        CallbackDispatcher.post(new PurchaseDelivery(this.activity, this.listener, list));
        BillingClientManager.getInstance().endConnection();
    }
}
