package functions;

/**
 * A function whose apply may throw.
 */
public interface ThrowingFunction<T, R> {
    R apply(T value) throws Exception;
}
