package billing;

/**
 * Told of purchases that the billing broadcast delivers.
 */
public interface PurchaseListener {
}
