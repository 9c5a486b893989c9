package app.billing;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.play_billing.zzm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import billing.BillingClientManager;
import billing.BillingStartCallback;
import callbacks.ErrorCallback;
import helpers.ViewUtils;
import k3.i_2;
import listeners.ProductCallback;
import listeners.PurchaseCallback;
import strings.Strings;
import whatsapp.scan.whatscan.util.LogHelper;

public class PurchaseLauncher implements ProductCallback {
    public final Activity activity;
    public final String offerToken;
    public final String productId;
    public final PurchaseCallback listener;

    public PurchaseLauncher(String str, String str2, Activity activity, PurchaseCallback purchaseCallback) {
        this.productId = str;
        this.offerToken = str2;
        this.activity = activity;
        this.listener = purchaseCallback;
    }

    @Override // listeners.ProductCallback
    public void onProductError(String str) {
        androidx.appcompat.widget.d_2.n("", "", new StringBuilder(), str);
        PurchaseCallback purchaseCallback = this.listener;
        CallbackDispatcher.post(new ErrorCallback(purchaseCallback, str, 22));
        BillingClientManager.getInstance().endConnection();
    }

    @Override // listeners.ProductCallback
    public void onProductDetailsResponse(List<i_2> list) {
        LogHelper.log(Strings.get("", "") + list);
        if (ViewUtils.isEmpty(list)) {
            onProductError(Strings.get("", ""));
            return;
        }
        Iterator<i_2> iterator = list.iterator();
        i_2 productInfo = null;
        i_2.d_2 offer = null;

        // Find the product whose id matches the requested one
        while (iterator.hasNext()) {
            i_2 candidate = iterator.next();
            if (productId.equals(candidate.c)) {
                productInfo = candidate;
                break;
            }
        }

        if (productInfo == null) {
            onProductError(Strings.get("", ""));
            return;
        }
        List<i_2.d_2> offers = productInfo.g;
        if (ViewUtils.isEmpty(offers)) {
            onProductError(Strings.get("", ""));
            return;
        }

        // Find the first offer tagged with the requested tag
        for (i_2.d_2 candidate : offers) {
            List<String> tags = candidate.c;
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
        k3.e_2.a_2.a_3 productDetailsParamsBuilder = new k3.e_2.a_2.a_3();
        productDetailsParamsBuilder.a = productInfo;
        if (productInfo.a() != null) {
            Objects.requireNonNull(productInfo.a());
            productDetailsParamsBuilder.b = productInfo.a().a;
        }
        productDetailsParamsBuilder.b = offer.a;
        zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        ArrayList arrayList = new ArrayList();
        k3.e_2.a_2 productDetailsParams = new k3.e_2.a_2(productDetailsParamsBuilder);
        arrayList.add(productDetailsParams);
        BillingClientManager billingClientManager = BillingClientManager.getInstance();
        PurchaseResultListener purchaseResultListener = new PurchaseResultListener(activity, purchaseCallback);
        synchronized (billingClientManager) {
            synchronized (billingClientManager) {
                Context applicationContext = activity.getApplicationContext();
                billingClientManager.ensureStarted(applicationContext, "startBilling");
                billingClientManager.resultListener = purchaseResultListener;
                billingClientManager.startConnection(applicationContext, new BillingStartCallback(billingClientManager, arrayList, null, activity, applicationContext, purchaseResultListener));
            }
        }
    }

    @Override // listeners.ProductCallback
    public void onQueryError(String str) {
        androidx.appcompat.widget.d_2.n("", "", new StringBuilder(), str);
        PurchaseCallback purchaseCallback = this.listener;
        CallbackDispatcher.post(new ResultTask(purchaseCallback, str, 0));
        BillingClientManager.getInstance().endConnection();
    }
}
