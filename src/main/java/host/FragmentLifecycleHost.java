package host;

import com.trello.rxlifecycle2.android.FragmentEvent;

import lifecycle.LifecycleObservable;

/** A fragment that offers the stream of its lifecycle events. */
public interface FragmentLifecycleHost {

    LifecycleObservable<FragmentEvent> lifecycleEvents();
}
