/*
 * Observer methods for a subscription, each item, completion and errors.
 */
package app.stream;

public interface StreamObserver<T> {

    void onSubscribe(Subscription subscription);

    void onComplete();

    void onError(Throwable throwable);

    void onNext(T item);
}
