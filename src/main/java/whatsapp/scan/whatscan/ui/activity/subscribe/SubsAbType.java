package whatsapp.scan.whatscan.ui.activity.subscribe;

/**
 * The variants of the subscribe screen (an A/B test): the name stored for a user, and the subscription product
 * that the variant sells.
 */
public enum SubsAbType {
    Default("default", "premium_subscription"),
    Sub_A("sub_a", "premium_subscription"),
    Sub_B("sub_b", "premium_subscription"),
    Sub_B_Review("sub_b_review", "premium_subscription");

    /** The variant chosen for this user in this run, once it is known. */
    public static SubsAbType currentSubType;

    public final String key;
    public final String productId;

    SubsAbType(String key, String productId) {
        this.key = key;
        this.productId = productId;
    }

    /** The variant stored under {@code key}; {@link #Default} for an unknown name. */
    public static SubsAbType getAbTypeFromType(String key) {
        for (SubsAbType type : values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return Default;
    }
}
