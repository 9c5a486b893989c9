/*
 * Serves as the billing connection's state listener. Once setup reports OK, it builds flow params
 * from the stored product list and launches the purchase screen on the stored activity through
 * manager.client. Setup failures and disconnects go to onBillingFailure, and a refused launch goes
 * to onPurchaseError. A billingcallback.PurchaseCallback turns onBillingFailure into
 * onPurchaseFailed.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

import java.util.List;

import listeners.PurchaseCallback;

/** Launches the purchase flow once the billing connection is set up; otherwise reports a billing failure. */
public final class BillingStartCallback implements BillingClientStateListener {
    public final BillingClientManager manager;
    public final List<BillingFlowParams.ProductDetailsParams> params;
    public final String accountId;
    public final Activity activity;
    public final Context context;
    public final PurchaseCallback listener;

    public BillingStartCallback(BillingClientManager manager, List<BillingFlowParams.ProductDetailsParams> params,
                                String accountId, Activity activity, Context context, PurchaseCallback listener) {
        this.manager = manager;
        this.params = params;
        this.accountId = accountId;
        this.activity = activity;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Returns early so that launchBillingFlow is only called on a client that finished setup.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onBillingFailure(billingResult.getDebugMessage());
            return;
        }
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build();
        BillingResult result = manager.client.launchBillingFlow(activity, flowParams);
        // An OK launch reports nothing here; the flow's outcome arrives through the client's
        // purchase updates, not through this listener.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onPurchaseError(result.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        listener.onBillingFailure("billing service disconnected");
    }
}
