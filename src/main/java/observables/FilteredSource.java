/*
 * Transforms each item of a source with a mapping function, giving one result per item and
 * dropping none. The inner observer applies the function to each item and forwards the result. An
 * exception or a null result cancels the source and ends the stream with an error. A done flag
 * keeps to one terminal signal, and later errors go to the global hook.
 */
package observables;

import app.rx.Disposable;
import functions.ThrowingFunction;
import reactive.BaseObservable;
import reactive.ItemObserver;
import reactive.SourceObservable;

/**
 * Maps each item of the source through a function; a failing function ends the stream with its error.
 */
public final class FilteredSource<T, R> extends BaseObservable<R> {

    public final SourceObservable<T> source;
    public final ThrowingFunction<? super T, ? extends R> mapper;

    public FilteredSource(SourceObservable<T> source, ThrowingFunction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(ItemObserver<? super R> observer) {
        source.subscribe(new MapObserver<T, R>(observer, mapper));
    }

    /**
     * Static, so it holds the mapper itself rather than a reference to the outer instance.
     */
    static final class MapObserver<T, R> implements ItemObserver<T>, Disposable {
        final ItemObserver<? super R> downstream;
        final ThrowingFunction<? super T, ? extends R> mapper;
        Disposable upstream;
        boolean done;

        MapObserver(ItemObserver<? super R> downstream, ThrowingFunction<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            R result;
            try {
                result = mapper.apply(t);
                // A null result may not go downstream; it is turned into a NullPointerException
                // and handled like any other failure of the mapper.
                if (result == null) {
                    throw new NullPointerException("The mapper function returned a null value.");
                }
            } catch (Throwable ex) {
                // The source is cancelled first so it stops sending, then the failure goes through
                // onError, which sets done so any later item is ignored.
                upstream.dispose();
                onError(ex);
                return;
            }
            downstream.onNext(result);
        }

        @Override
        public void onError(Throwable t) {
            // An error after the end, such as one the source sends after a mapper failure, cannot
            // reach the downstream and goes to the global hook.
            if (done) {
                plugins.RxPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
