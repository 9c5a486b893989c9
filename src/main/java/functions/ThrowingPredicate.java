package functions;

/**
 * A predicate whose test may throw.
 */
public interface ThrowingPredicate<T> {
    boolean test(T value) throws Exception;
}
