package reactive;

/**
 * Entry point for sources of a single item.
 */
public final class Singles {

    private Singles() {
    }

    public static <T> BaseObservable<T> just(T item) {
        return BaseObservable.just(item);
    }
}
