package billing;

/**
 * The outcome of a billing request.
 */
public class BillingOutcome {
}
