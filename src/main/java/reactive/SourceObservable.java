package reactive;

public interface SourceObservable<T> {
    /**
     * Subscribes the given observer to this source.
     * @param s the observer
     */
    void subscribe(ItemObserver<? super T> s);
}
