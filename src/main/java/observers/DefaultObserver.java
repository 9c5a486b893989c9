package observers;

import app.rx.Disposable;
import plugins.RxPlugins;
import reactive.ItemObserver;

/**
 * The app's base observer: subclasses handle the items; an error is reported, completion needs nothing.
 */
public abstract class DefaultObserver implements ItemObserver<Object> {

    public Disposable upstream;

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
    }

    @Override
    public void onError(Throwable t) {
        RxPlugins.onError(t);
    }

    @Override
    public void onComplete() {
    }
}
