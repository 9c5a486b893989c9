/*
 * A BroadcastReceiver that keeps the download record store, purchase listener and billing callback
 * it was built with, plus a public registered flag. The three references are final and fixed at
 * construction.
 */
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.downloads.DownloadRecordStore;

/**
 * Receiver of billing broadcasts, kept by its manager.
 */
public class BillingReceiver extends BroadcastReceiver {
    public final DownloadRecordStore manager;
    public final PurchaseListener purchaseListener;
    public final BillingCallback billingCallback;
    /**
     * Starts false, and nothing in this class changes it.
     */
    public boolean registered;

    public BillingReceiver(DownloadRecordStore manager, PurchaseListener purchaseListener, BillingCallback billingCallback) {
        this.manager = manager;
        this.purchaseListener = purchaseListener;
        this.billingCallback = billingCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
