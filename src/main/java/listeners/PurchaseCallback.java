package listeners;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Told how a purchase flow ended. */
public interface PurchaseCallback {
    void onBillingFailure(String message);

    void onPurchaseError(String message);

    void onPurchasesUpdated(List<Purchase> list);
}
