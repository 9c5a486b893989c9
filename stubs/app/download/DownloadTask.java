// Stand-in for Firebase Storage's com.google.firebase.storage.FileDownloadTask (a cloud service not rebuilt),
// under the name the app calls it: the download of a storage file into a local file. Scheduling reaches no
// storage: the task fails, and its listeners are called on the main looper.
package app.download;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DownloadTask extends Task<DownloadTask.DownloadResult> {
    public static final int STATE_NOT_STARTED = 1;
    public static final int STATE_QUEUED = 2;
    public static final int STATE_FAILURE = 64;

    /** What a finished download reports. */
    public static class DownloadResult {
    }

    /** Listeners of one outcome; one added after the outcome is called at once (on the main looper). */
    public abstract class ListenerQueue<L> {
        private final List<L> listeners = new ArrayList<>();

        /**
         * The activity and executor are ignored, so each listener runs on the main looper and
         * outlives any activity, whereas Firebase can scope listeners to an activity and run them
         * on an executor.
         */
        public void addListener(Activity activity, Executor executor, L listener) {
            synchronized (DownloadTask.this) {
                if (!complete) {
                    listeners.add(listener);
                    return;
                }
            }
            post(listener);
        }

        void flush() {
            for (L listener : listeners) {
                post(listener);
            }
            listeners.clear();
        }

        private void post(final L listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    call(listener);
                }
            });
        }

        abstract void call(L listener);
    }

    public final DownloadRequest request;
    public final Uri destination;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_NOT_STARTED;
    private boolean complete;
    private Exception exception;

    public final ListenerQueue<OnSuccessListener<? super DownloadResult>> successListeners =
            new ListenerQueue<OnSuccessListener<? super DownloadResult>>() {
                @Override
                void call(OnSuccessListener<? super DownloadResult> listener) {
                    if (isSuccessful()) {
                        listener.onSuccess(getResult());
                    }
                }
            };

    public final ListenerQueue<OnFailureListener> failureListeners = new ListenerQueue<OnFailureListener>() {
        @Override
        void call(OnFailureListener listener) {
            if (exception != null) {
                listener.onFailure(exception);
            }
        }
    };

    public final ListenerQueue<OnCompleteListener<DownloadResult>> completeListeners =
            new ListenerQueue<OnCompleteListener<DownloadResult>>() {
                @Override
                void call(OnCompleteListener<DownloadResult> listener) {
                    listener.onComplete(DownloadTask.this);
                }
            };

    public DownloadTask(DownloadRequest request, Uri destination) {
        this.request = request;
        this.destination = destination;
    }

    /** Moves the task to {@code newState} unless it is there already or finished; true when it moved. */
    public synchronized boolean tryChangeState(int newState, boolean userInitiated) {
        // userInitiated is ignored, and any state may follow any other unless the task is
        // complete, unlike Firebase's StorageTask, which allows only set transitions.
        if (complete || state == newState) {
            return false;
        }
        state = newState;
        return true;
    }

    /** Runs the download: there is no storage to reach, so it fails. */
    public void schedule() {
        synchronized (this) {
            if (complete) {
                return;
            }
            exception = new IOException("no cloud storage: " + request.uri);
            state = STATE_FAILURE;
            complete = true;
        }
        successListeners.flush();
        failureListeners.flush();
        completeListeners.flush();
    }

    @Override
    public synchronized boolean isComplete() {
        return complete;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * Returns a fresh result even before completion and wraps a failure in a plain
     * RuntimeException; the Tasks API throws IllegalStateException when incomplete and
     * RuntimeExecutionException on failure.
     */
    @Override
    public DownloadResult getResult() {
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return new DownloadResult();
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    @Override
    public Task<DownloadResult> addOnSuccessListener(OnSuccessListener<? super DownloadResult> listener) {
        successListeners.addListener(null, null, listener);
        return this;
    }

    @Override
    public Task<DownloadResult> addOnFailureListener(OnFailureListener listener) {
        failureListeners.addListener(null, null, listener);
        return this;
    }

    @Override
    public Task<DownloadResult> addOnCompleteListener(OnCompleteListener<DownloadResult> listener) {
        completeListeners.addListener(null, null, listener);
        return this;
    }
}
