package app.billing;

import android.app.Activity;

import com.android.billingclient.api.ProductDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import whatsapp.scan.whatscan.ui.activity.subscribe.SubsAbType;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;

/**
 * The subscription offers as Play last described them (price of each base plan, whether it starts with a free
 * trial), and which A/B variant the subscribe screen shows.
 */
public final class SubsConfig {

    /** First pricing phase of each base plan, by base plan id. */
    private static final Map<String, ProductDetails.PricingPhase> prices = new HashMap<>();
    /** Products whose offer begins with a free phase. */
    private static final Map<String, Boolean> freeTrials = new HashMap<>();

    private SubsConfig() {
    }

    /** Keeps the prices of the products that a product details query answered. */
    public static synchronized void update(List<ProductDetails> list) {
        if (list == null) {
            return;
        }
        for (ProductDetails details : list) {
            List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
            if (offers == null) {
                continue;
            }
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                List<ProductDetails.PricingPhase> phases = offer.getPricingPhases().getPricingPhaseList();
                if (phases == null || phases.isEmpty()) {
                    continue;
                }
                ProductDetails.PricingPhase first = phases.get(0);
                if (first.getPriceAmountMicros() == 0L) {
                    freeTrials.put(details.getProductId(), true);
                    if (phases.size() > 1) {
                        first = phases.get(1);
                    }
                }
                prices.put(offer.getBasePlanId(), first);
            }
        }
    }

    /** Whether the screen shows the given variant. */
    public static boolean isAbType(Activity activity, SubsAbType type) {
        SubsAbType shown = activity instanceof SubscribeActivity ? ((SubscribeActivity) activity).subsType
                : SubsAbType.currentSubType;
        return shown == type;
    }

    /** Whether the product of the given variant starts with a free trial. */
    public static synchronized boolean isFreeTrial(Activity activity, SubsAbType type) {
        return Boolean.TRUE.equals(freeTrials.get(type.productId));
    }

    /** The price of a base plan as Play formats it; "" while it is not known. */
    public static synchronized String getFormattedPrice(Activity activity, String planId) {
        ProductDetails.PricingPhase phase = prices.get(planId);
        return phase == null ? "" : phase.getFormattedPrice();
    }

    /** The price of a base plan in micros; 0 while it is not known. */
    public static synchronized long getPriceMicros(Activity activity, String planId) {
        ProductDetails.PricingPhase phase = prices.get(planId);
        return phase == null ? 0L : phase.getPriceAmountMicros();
    }

    public static String getPrice(Activity activity, String planId) {
        return getFormattedPrice(activity, planId);
    }
}
