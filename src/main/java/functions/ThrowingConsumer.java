package functions;

/**
 * A consumer whose accept may throw.
 */
public interface ThrowingConsumer<T> {
    void accept(T value) throws Exception;
}
