package lifecycle;

import reactive.BaseObservable;

/** A stream of lifecycle events (of an activity or a fragment). */
public abstract class LifecycleObservable<E> extends BaseObservable<E> {
}
