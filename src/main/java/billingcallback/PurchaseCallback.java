package billingcallback;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * The screen's view of a purchase flow: success with the purchases, failure (billing failed or the user
 * cancelled) or error. It is handed where a listeners.PurchaseCallback is taken.
 */
public interface PurchaseCallback extends listeners.PurchaseCallback {
    void onPurchaseSuccess(List<Purchase> purchases);

    void onPurchaseFailed(String message);

    @Override
    void onPurchaseError(String message);

    @Override
    default void onBillingFailure(String message) {
        onPurchaseFailed(message);
    }

    @Override
    default void onPurchasesUpdated(List<Purchase> list) {
        onPurchaseSuccess(list);
    }
}
