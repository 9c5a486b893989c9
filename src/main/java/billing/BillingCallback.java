package billing;

/**
 * Told when a billing request fails.
 */
public interface BillingCallback {
    void onFailure(String message);
}
