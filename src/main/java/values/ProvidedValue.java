package values;

/** A value handed out by a {@link providers.ValueProvider}. */
public interface ProvidedValue {
}
