package lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

import app.rx.Disposable;
import reactive.ItemObserver;

/**
 * The lifecycle stream that a base screen offers: observers subscribe to it and stay until they let go.
 * The base screens push their lifecycle events into it.
 */
public class SubjectRelay<E> extends LifecycleObservable<E> {

    final CopyOnWriteArrayList<ItemObserver<? super E>> observers = new CopyOnWriteArrayList<>();

    @Override
    public void subscribeActual(final ItemObserver<? super E> observer) {
        observers.add(observer);
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                observers.remove(observer);
            }

            @Override
            public boolean isDisposed() {
                return !observers.contains(observer);
            }
        });
    }

    /** Hands the event to each observer that is subscribed. */
    public void onNext(E event) {
        for (ItemObserver<? super E> observer : observers) {
            observer.onNext(event);
        }
    }
}
