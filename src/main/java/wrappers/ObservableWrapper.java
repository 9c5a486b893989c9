package wrappers;

import reactive.BaseObservable;
import reactive.Transform;

/**
 * A transform that ends a stream once its source emits (for example, when a screen is destroyed).
 */
public final class ObservableWrapper<Upstream, Downstream> implements Transform<Upstream, Downstream> {

    public final BaseObservable<?> source;

    public ObservableWrapper(BaseObservable<?> source) {
        this.source = source;
    }
}
