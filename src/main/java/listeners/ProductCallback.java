package listeners;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** Told of the answer to a product details query. */
public interface ProductCallback {
    void onProductError(String message);

    void onProductDetailsResponse(List<ProductDetails> list);

    void onQueryError(String message);
}
