package slots;

/** How the ads of a slot waterfall are laid out; handed on to the adapters in the request options. */
public enum AdSlotType {
}
