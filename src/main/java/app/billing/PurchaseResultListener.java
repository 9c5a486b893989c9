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
    public void onBillingFailure(String str) {
        new StringBuilder().append("").append("").append(str);
        PurchaseCallback purchaseCallback = this.listener;
        CallbackDispatcher.post(new ResultTask(purchaseCallback, str, 2));
        BillingClientManager.getInstance().endConnection();
    }

    @Override // listeners.PurchaseCallback
    public void onPurchaseError(String str) {
        new StringBuilder().append("").append("").append(str);
        PurchaseCallback purchaseCallback = this.listener;
        CallbackDispatcher.post(new ResultTask(purchaseCallback, str, 1));
        BillingClientManager.getInstance().endConnection();
    }

    @Override // listeners.PurchaseCallback
    public void onPurchasesUpdated(List<Purchase> list) {
        LogHelper.log(Strings.get("", ""));
        Activity activity = this.activity;
        PurchaseCallback purchaseCallback = this.listener;
        CallbackDispatcher.post(new PurchaseDelivery(activity, purchaseCallback, list));
        BillingClientManager.getInstance().endConnection();
    }
}
