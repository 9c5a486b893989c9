package host;

import com.trello.rxlifecycle2.android.ActivityEvent;

import lifecycle.LifecycleObservable;

/** An activity that offers the stream of its lifecycle events. */
public interface LifecycleHost {

    LifecycleObservable<ActivityEvent> lifecycleEvents();
}
