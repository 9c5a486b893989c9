package app.billing;

import android.os.Handler;
import android.os.Looper;

/** Hands billing results to the main thread. */
public final class CallbackDispatcher {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private CallbackDispatcher() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
