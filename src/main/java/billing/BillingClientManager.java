/*
 * Keeps one lazily built BillingClient for the whole app. Queries go through runWhenConnected,
 * which runs them at once on a ready client or after a successful set-up. Results of the purchase
 * flow come back to onPurchasesUpdated, which routes them to whatever resultListener holds at that
 * moment. disconnect also drops the client, so the next call builds a fresh one.
 */
package billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

import listeners.ProductCallback;
import listeners.PurchaseCallback;

/** The app's one Play Billing connection: product queries, the purchase flow, purchase queries. */
public class BillingClientManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingClientManager";
    private static BillingClientManager instance;

    public BillingClient client;
    public PurchaseCallback resultListener;

    public static synchronized BillingClientManager getInstance() {
        if (instance == null) {
            instance = new BillingClientManager();
        }
        return instance;
    }

    /**
     * The context is unused; messages go only to logcat under TAG.
     */
    public void log(Context context, String message) {
        Log.d(TAG, message);
    }

    public synchronized void ensureStarted(Context context, String reason) {
        log(context, "ensureStarted:" + reason);
        if (client == null) {
            // The client is built from the application context so the singleton holds no screen.
            // This object is the purchase listener, and the reason argument is only logged.
            client = BillingClient.newBuilder(context.getApplicationContext()).setListener(this).enablePendingPurchases().build();
        }
    }

    public synchronized void startConnection(Context context, BillingClientStateListener listener) {
        ensureStarted(context, "startConnection");
        client.startConnection(listener);
    }

    /** Runs the task once the connection is set up; a failed set-up is only logged. */
    public synchronized void runWhenConnected(final Context context, final Runnable task) {
        ensureStarted(context, "runWhenConnected");
        // A ready client runs the task at once on the calling thread, still inside this object's
        // lock.
        if (client.isReady()) {
            task.run();
            return;
        }
        // Otherwise the task waits for the set-up callback and runs there only on OK. On any other
        // code it never runs, so the query's own callback is never called either.
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    task.run();
                } else {
                    log(context, "setup failed:" + billingResult.getDebugMessage());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is not retried here; the next call finds the client not ready
                // and connects again.
                log(context, "disconnected");
            }
        });
    }

    public void queryProductDetails(Context context, List<String> productIds, String productType, final ProductCallback callback) {
        // There is one product entry per id, all with the same productType; the parameters are
        // built before connecting, so a delayed run uses the same list.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());
        }
        final QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        runWhenConnected(context, new Runnable() {
            @Override
            public void run() {
                client.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            callback.onProductDetailsResponse(list);
                        } else {
                            callback.onQueryError(billingResult.getDebugMessage());
                        }
                    }
                });
            }
        });
    }

    public void queryPurchases(Context context, String productType, final PurchasesResponseListener listener) {
        final QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
        runWhenConnected(context, new Runnable() {
            @Override
            public void run() {
                // The caller's listener gets the raw BillingResult and purchase list, with no code
                // check here.
                client.queryPurchasesAsync(params, listener);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Read once into a local, so a concurrent endConnection cannot null it between the check
        // and the calls; with no listener set, the update is dropped.
        PurchaseCallback listener = resultListener;
        if (listener == null) {
            return;
        }
        int code = billingResult.getResponseCode();
        // OK with a null or empty list is not a success: it falls to onPurchaseError, as does
        // every code other than USER_CANCELED.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            listener.onPurchasesUpdated(purchases);
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            listener.onBillingFailure("user cancelled");
        } else {
            listener.onPurchaseError(billingResult.getDebugMessage());
        }
    }

    public synchronized void endConnection() {
        resultListener = null;
        // The client object stays set after ending, so ensureStarted does not build another;
        // disconnect is the call that clears it.
        if (client != null) {
            client.endConnection();
        }
    }

    public synchronized void disconnect() {
        endConnection();
        client = null;
    }

    public synchronized void reconnect() {
        // Does nothing when no client was built or the client is already ready; the set-up result
        // is ignored.
        if (client != null && !client.isReady()) {
            client.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }
}
