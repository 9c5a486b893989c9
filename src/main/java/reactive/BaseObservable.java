/*
 * Base class for push-based reactive sources. Each operator method wraps this source in a new
 * operator object, and nothing runs until subscribe passes an observer to the subclass's
 * subscribeActual. subscribe lets a NullPointerException through unchanged. Any other failure goes
 * through throwIfFatal, then to the plugin error hook, and is rethrown wrapped in a
 * NullPointerException. compose, pipe and onSuccess are aliases of takeUntil, map and
 * doOnSubscribe.
 */
package reactive;

import callables.Callable;
import checks.AdHelper;
import app.rx.Disposable;
import util.Preconditions2;
import rx.util.EmptyFunctions;
import functions.Action;
import functions.ThrowingConsumer;
import functions.ThrowingFunction;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.observable.ObservableTakeUntil;
import observables.DoOnEachObservable;
import observables.DoOnSubscribeObservable;
import observables.EmptyObservable;
import observables.FilteredSource;
import observables.ItemSource;
import observables.ScalarFlatMapObservable;
import observers.SafeObserver;
import plugins.RxPlugins;
import wrappers.ObservableWrapper;

import java.util.Objects;

@SuppressWarnings({"unchecked", "rawtypes", "ConstantConditions"})
public abstract class BaseObservable<T> implements SourceObservable<T> {

    public static <T> BaseObservable<T> just(final T item) {
        // A null item is rejected when the source is built, not at subscription.
        Objects.requireNonNull(item, "The item is null");
        return new ItemSource<T>(item);
    }

    @Override
    public final void subscribe(ItemObserver<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        }
        catch (NullPointerException ex) {
            // Rethrown unwrapped, so null-check failures inside subclasses reach the caller as
            // they are.
            throw ex;
        }
        catch (Throwable ex) {
            // throwIfFatal runs first, so the error hook and the wrapping apply only if it
            // returns.
            Preconditions2.throwIfFatal(ex);
            RxPlugins.onError(ex);
            // subscribe may only throw NullPointerException, so the failure is wrapped in one
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }

    public abstract void subscribeActual(ItemObserver<? super T> observer);

    public final <R> BaseObservable<R> takeUntil(Transform<? super T, ? extends R> transform) {
        // The transform must be an ObservableWrapper, and any other Transform fails here with
        // ClassCastException. Its wrapped source becomes the other observable that stops this one.
        BaseObservable other = ((ObservableWrapper) transform).source;
        Objects.requireNonNull(other, "other is null");
        return new ObservableTakeUntil(this, other);
    }

    public final BaseObservable<T> doOnEach(final ThrowingConsumer<? super T> onNext,
                                              ThrowingConsumer<? super Throwable> onError,
                                              final Action onComplete,
                                              final Action onAfterTerminate) {
        // onNext and onError are checked for null, but onComplete and onAfterTerminate are passed
        // on unchecked.
        Objects.requireNonNull(onNext, "onNext is null");
        Objects.requireNonNull(onError, "onError is null");
        return new DoOnEachObservable<>(this, onNext, onError, onComplete, onAfterTerminate);
    }

    public final BaseObservable<T> doOnSubscribe(final ThrowingConsumer<? super Disposable> onSubscribe) {
        // The dispose slot gets the shared empty action, so only onSubscribe comes from the
        // caller.
        final Action onDispose = EmptyFunctions.EMPTY_ACTION;
        return new DoOnSubscribeObservable<T>(this, onSubscribe, onDispose);
    }


    public final <R> BaseObservable<R> flatMap(final ThrowingFunction<? super T, ? extends SourceObservable<? extends R>> mapper) {
        // Concurrency is unbounded, and the buffer size comes from ReactiveConfig; both must be
        // positive.
        int maxConcurrency = Integer.MAX_VALUE;
        int bufferSize = ReactiveConfig.bufferSize;
        AdHelper.requirePositive(maxConcurrency, "maxConcurrency");
        AdHelper.requirePositive(bufferSize, "bufferSize");
        BaseObservable result;
        // A Callable source is evaluated at once, when the operator is built. A null value yields
        // the shared empty observable; any other value goes through a scalar flat map instead of
        // the general merging operator.
        if (this instanceof Callable) {
            Object value = ((Callable) this).call();
            result = value == null ? EmptyObservable.INSTANCE : new ScalarFlatMapObservable<>(value, mapper);
        } else {
            result = new ObservableFlatMap<>(this, mapper, false, maxConcurrency, bufferSize);
        }
        return result;
    }

    public final <R> BaseObservable<R> map(final ThrowingFunction<? super T, ? extends R> mapper) {
        return new FilteredSource<>(this, mapper);
    }

    public final BaseObservable<T> observeOn(Scheduler scheduler) {
        // The scheduler is not null-checked here, unlike in subscribeOn. delayError is false, and
        // the buffer size is the same one flatMap uses.
        int bufferSize = ReactiveConfig.bufferSize;
        AdHelper.requirePositive(bufferSize, "bufferSize");
        return new ObservableObserveOn(this, scheduler, false, bufferSize);
    }

    public final void safeSubscribe(ItemObserver<? super T> observer) {
        // An observer that is already a SafeObserver is not wrapped a second time.
        if (observer instanceof SafeObserver) {
            subscribe(observer);
        } else {
            subscribe(new SafeObserver<>(observer));
        }
    }

    public final <R> BaseObservable<R> compose(Transform<? super T, ? extends R> transform) {
        // Only the transform's wrapped source is used, so compose behaves exactly like takeUntil.
        return takeUntil(transform);
    }

    public final <R> BaseObservable<R> pipe(final ThrowingFunction<? super T, ? extends R> mapper) {
        return map(mapper);
    }

    public final BaseObservable<T> onSuccess(final ThrowingConsumer<? super Disposable> onSubscribe) {
        return doOnSubscribe(onSubscribe);
    }

    public final BaseObservable<T> subscribeOn(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Of the operators here, only this result passes through the plugin assembly hook.
        return RxPlugins.onAssembly(new ObservableSubscribeOn<T>(this, scheduler));
    }
}
