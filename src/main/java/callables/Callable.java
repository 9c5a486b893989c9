package callables;

/**
 * A source that holds its single value at hand and hands it over without waiting.
 */
public interface Callable<T> {
    T call();
}
