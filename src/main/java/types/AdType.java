package types;

/** The kind of the last request of a waterfall: a banner view or a slot. */
public enum AdType {
    BANNER,
    SLOT
}
