/*
 * A runnable that asks the manager's billing client whether a feature is supported and logs the
 * response code. Only a failure is reported, to the callback with the result's debug message;
 * success is silent.
 */
package playbilling;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import billing.BillingCallback;
import billing.BillingClientManager;

/** Checks that the billing service supports a feature; tells the callback when it does not. */
public final class FeatureCheckTask implements Runnable {
    public final BillingClientManager manager;
    public final String feature;
    public final BillingCallback callback;
    public final Context context;

    public FeatureCheckTask(BillingClientManager manager, String feature, BillingCallback callback, Context context) {
        this.manager = manager;
        this.feature = feature;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        BillingResult result = manager.client.isFeatureSupported(feature);
        manager.log(context, "checkSupportFeature result:" + result.getResponseCode());
        // Any response other than OK counts as a failure, service errors included.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callback.onFailure(result.getDebugMessage());
        }
    }
}
