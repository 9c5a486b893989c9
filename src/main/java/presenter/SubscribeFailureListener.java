/*
 * Billing failure callback that ignores the failure message and asks the shared
 * BillingClientManager to reconnect.
 */
package presenter;

import billing.BillingCallback;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

import billing.BillingClientManager;

public class SubscribeFailureListener implements BillingCallback {

    public final SubscribeActivity activity;

    public SubscribeFailureListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        BillingClientManager.getInstance().reconnect();
    }
}
