/*
 * Handles flatMap when the source value is already known: at subscription it maps the value to an
 * inner observable and connects the observer to it. A mapper failure or a null result ends the
 * stream with an error. When the inner observable can also hand out its value directly, that value
 * is emitted through an ItemSource instead of subscribing, and a null value gives an empty stream.
 */
package observables;

import callables.Callable;
import functions.ThrowingFunction;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.SourceObservable;

/**
 * flatMap over a source that holds one value at hand: maps the value and subscribes to the result.
 */
public final class ScalarFlatMapObservable<T, R> extends BaseObservable<R> {

    public final T value;
    public final ThrowingFunction<? super T, ? extends SourceObservable<? extends R>> mapper;

    @SuppressWarnings("unchecked")
    public ScalarFlatMapObservable(Object value, ThrowingFunction<? super T, ? extends SourceObservable<? extends R>> mapper) {
        this.value = (T) value;
        this.mapper = mapper;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribeActual(ItemObserver<? super R> observer) {
        SourceObservable<? extends R> other;
        try {
            other = mapper.apply(value);
            if (other == null) {
                throw new NullPointerException("The mapper returned a null SourceObservable");
            }
        } catch (Throwable ex) {
            // The observer gets the done placeholder before the error, so onSubscribe still comes
            // first.
            observer.onSubscribe(EmptyObservable.DONE);
            observer.onError(ex);
            return;
        }
        if (other instanceof Callable) {
            R v = ((Callable<R>) other).call();
            // A null from call is treated as an empty inner source: completion with no item.
            if (v == null) {
                observer.onSubscribe(EmptyObservable.DONE);
                observer.onComplete();
                return;
            }
            new ItemSource<R>(v).subscribe(observer);
            return;
        }
        ((SourceObservable<R>) other).subscribe((ItemObserver<R>) observer);
    }
}
