/*
 * Turns a product-details query result into a subscription purchase launch.
 * onProductDetailsResponse picks the product whose id equals productId, then the first
 * subscription offer whose tags contain offerToken. It builds BillingFlowParams for that product
 * and offer and hands them to the BillingClientManager singleton through a BillingStartCallback. A
 * PurchaseResultListener is installed as the manager's resultListener to receive the purchase
 * outcome. Every lookup failure goes through onProductError, which posts a ResultTask to the
 * caller's PurchaseCallback via CallbackDispatcher and ends the shared billing connection;
 * onQueryError does the same with a different code.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import billing.BillingClientManager;
import billing.BillingStartCallback;
import helpers.ViewUtils;
import listeners.ProductCallback;
import listeners.PurchaseCallback;
import common.Strings;
import whatsapp.scan.whatscan.util.LogHelper;

public class PurchaseLauncher implements ProductCallback {
    public final Activity activity;
    /**
     * Compared against each offer's tags, not against offer tokens; the token given to the billing
     * flow is read from the matched offer.
     */
    public final String offerToken;
    public final String productId;
    public final PurchaseCallback listener;

    public PurchaseLauncher(String productId, String offerToken, Activity activity, PurchaseCallback purchaseCallback) {
        this.productId = productId;
        this.offerToken = offerToken;
        this.activity = activity;
        this.listener = purchaseCallback;
    }

    /**
     * Posts a ResultTask with code 2 to the caller through CallbackDispatcher, not by calling the
     * listener directly, then ends the shared manager's connection. Code 2 is also what
     * PurchaseResultListener.onBillingFailure posts.
     */
    @Override // listeners.ProductCallback
    public void onProductError(String message) {
        new StringBuilder().append("").append("").append(message);
        CallbackDispatcher.post(new ResultTask(this.listener, message, 2));
        BillingClientManager.getInstance().endConnection();
    }

    /**
     * Each failed lookup calls onProductError and returns at once, so no billing flow starts and
     * the connection is ended.
     */
    @Override // listeners.ProductCallback
    public void onProductDetailsResponse(List<ProductDetails> list) {
        LogHelper.log(Strings.get("", "") + list);
        if (ViewUtils.isEmpty(list)) {
            onProductError(Strings.get("", ""));
            return;
        }
        Iterator<ProductDetails> iterator = list.iterator();
        ProductDetails productInfo = null;
        ProductDetails.SubscriptionOfferDetails offer = null;

        // Find the product whose id matches the requested one
        while (iterator.hasNext()) {
            ProductDetails candidate = iterator.next();
            if (productId.equals(candidate.getProductId())) {
                productInfo = candidate;
                break;
            }
        }

        // Reached when the list is non-empty but no id matches, e.g. the query returned only
        // "monthly" while productId is "yearly".
        if (productInfo == null) {
            onProductError(Strings.get("", ""));
            return;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = productInfo.getSubscriptionOfferDetails();
        if (ViewUtils.isEmpty(offers)) {
            onProductError(Strings.get("", ""));
            return;
        }

        // Find the first offer tagged with the requested tag
        for (ProductDetails.SubscriptionOfferDetails candidate : offers) {
            List<String> tags = candidate.getOfferTags();
            // Offers without tags cannot match and are skipped rather than treated as errors.
            if (ViewUtils.isEmpty(tags)) {
                continue;
            }
            for (String tag : tags) {
                if (offerToken.equals(tag)) {
                    offer = candidate;
                    break;
                }
            }
            if (offer != null) {
                break;
            }
        }

        if (offer == null) {
            onProductError(Strings.get("", ""));
            return;
        }
        PurchaseCallback purchaseCallback = this.listener;
        Activity activity = this.activity;
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productDetailsParamsBuilder.setProductDetails(productInfo);
        // Uses the matched offer's own token, which is what the billing library needs to select
        // that offer.
        productDetailsParamsBuilder.setOfferToken(offer.getOfferToken());
        // A one-element list holding the single product-and-offer pair that BillingStartCallback
        // passes on when the connection starts.
        ArrayList arrayList = new ArrayList();
        BillingFlowParams.ProductDetailsParams productDetailsParams = productDetailsParamsBuilder.build();
        arrayList.add(productDetailsParams);
        BillingClientManager billingClientManager = BillingClientManager.getInstance();
        // Wraps the caller's callback so the purchase outcome is posted back and the connection is
        // closed once it resolves.
        PurchaseResultListener purchaseResultListener = new PurchaseResultListener(activity, purchaseCallback);
        // Keeps ensureStarted, the resultListener assignment and startConnection together under
        // the manager's monitor, relative to other code that synchronizes on the same instance.
        synchronized (billingClientManager) {
            synchronized (billingClientManager) {
                Context applicationContext = activity.getApplicationContext();
                billingClientManager.ensureStarted(applicationContext, "startBilling");
                // Assigned before startConnection is called, so the listener is already in place
                // when the connection callback runs.
                billingClientManager.resultListener = purchaseResultListener;
                billingClientManager.startConnection(applicationContext, new BillingStartCallback(billingClientManager, arrayList, null, activity, applicationContext, purchaseResultListener));
            }
        }
    }

    /**
     * Works like onProductError but posts code 0 for a failed query rather than an unusable
     * response.
     */
    @Override // listeners.ProductCallback
    public void onQueryError(String message) {
        new StringBuilder().append("").append("").append(message);
        CallbackDispatcher.post(new ResultTask(this.listener, message, 0));
        BillingClientManager.getInstance().endConnection();
    }
}
