package providers;

/** Hands out a value made elsewhere. */
public interface ValueProvider {
    Object getDelegateValue();
}
