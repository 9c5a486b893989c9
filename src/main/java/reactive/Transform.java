/*
 * A marker type with no methods; BaseObservable.takeUntil casts it to ObservableWrapper.
 */
package reactive;

public interface Transform<Upstream, Downstream> {}
