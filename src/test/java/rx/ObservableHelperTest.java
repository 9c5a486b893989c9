/*
 * Checks ObservableHelper's two wrappers on observables built from ItemSource: applySchedulers
 * runs the work off the main thread and delivers to the observer on it, and bind does the same
 * while tying delivery to a LifecycleOwner. Recorder notes each item, the error, completion and
 * the thread of delivery. idleUntilDone pumps the main looper while background work runs, so
 * results posted to the main thread can arrive before each test reads Recorder's fields.
 */
package rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.rx.Disposable;
import functions.ThrowingFunction;
import observables.ItemSource;
import reactive.BaseObservable;
import reactive.ItemObserver;

@RunWith(RobolectricTestRunner.class)
public class ObservableHelperTest {

    /** Records what reaches it and on which thread. */
    static final class Recorder implements ItemObserver<Object> {
        final List<Object> items = new ArrayList<>();
        Throwable error;
        boolean completed;
        /**
         * Set by onNext and onError only, so it shows where the last item or error arrived.
         */
        Thread deliveryThread;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object o) {
            deliveryThread = Thread.currentThread();
            items.add(o);
        }

        @Override
        public void onError(Throwable t) {
            deliveryThread = Thread.currentThread();
            error = t;
        }

        @Override
        public void onComplete() {
            completed = true;
        }
    }

    /**
     * A LifecycleOwner whose LifecycleRegistry the tests drive by hand: RESUMED before binding,
     * ON_DESTROY to end it.
     */
    static final class Host implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** Runs the main looper until the observer has ended, or the background work has had 5 s. */
    private static void idleUntilDone(Recorder r) throws InterruptedException {
        // The loop stops on completion, on an error, or once 5000 ms have passed, whichever comes
        // first; the 10 ms sleep gives background threads time between pumps.
        long end = System.currentTimeMillis() + 5000;
        while (!r.completed && r.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void workRunsInBackgroundAndResultArrivesOnMainThread() throws Exception {
        // A one-element array lets the anonymous function store the thread it ran on.
        final Thread[] workThread = new Thread[1];
        Recorder r = new Recorder();
        ObservableHelper.applySchedulers(new ItemSource<>("a").map(new ThrowingFunction<String, String>() {
            @Override
            public String apply(String s) {
                workThread[0] = Thread.currentThread();
                return s + "b";
            }
        })).subscribe(r);

        idleUntilDone(r);

        assertEquals(1, r.items.size());
        assertEquals("ab", r.items.get(0));
        assertTrue(r.completed);
        // Delivery on the main looper's thread together with work on another thread shows that
        // both thread switches took place.
        assertSame(Looper.getMainLooper().getThread(), r.deliveryThread);
        assertNotSame(Looper.getMainLooper().getThread(), workThread[0]);
    }

    @Test
    public void errorOfTheWorkReachesOnErrorOnMainThread() throws Exception {
        final IllegalStateException failure = new IllegalStateException("no file");
        Recorder r = new Recorder();
        Host host = new Host();
        // The host is RESUMED before bind, so it is live when the subscription starts.
        host.registry.setCurrentState(Lifecycle.State.RESUMED);
        ObservableHelper.bind(new ItemSource<>("a").map(new ThrowingFunction<String, String>() {
            @Override
            public String apply(String s) {
                throw failure;
            }
        }), host).subscribe(r);

        idleUntilDone(r);

        // The very exception object thrown in apply reaches onError, and no item arrives before
        // it.
        assertSame(failure, r.error);
        assertTrue(r.items.isEmpty());
        assertSame(Looper.getMainLooper().getThread(), r.deliveryThread);
    }

    @Test
    public void destroyingTheHostStopsDelivery() throws Exception {
        Recorder r = new Recorder();
        Host host = new Host();
        host.registry.setCurrentState(Lifecycle.State.RESUMED);
        BaseObservable<String> source = ObservableHelper.bind(new ItemSource<>("a"), host);
        source.subscribe(r);

        // ON_DESTROY is sent right after subscribe and before the looper is idled, so any result
        // posted to the main thread is still queued.
        host.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // 200 ms gives the background work time to finish and post before the queue is run.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // No item and no error show that the destroy stopped delivery rather than turning into an
        // error.
        assertTrue(r.items.isEmpty());
        assertNull(r.error);
    }
}
