package client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import flag.FlagListener;

/**
 * One-time look-up of how the app was installed (the install referrer that the Play Store keeps). No Play Store
 * service can be bound here, so every connection answers that the service is unavailable.
 */
public class FlagClient {
    public static final int RESULT_OK = 0;
    public static final int RESULT_SERVICE_UNAVAILABLE = 1;

    public final Context context;
    public boolean connected;

    public FlagClient(Context context) {
        this.context = context;
    }

    public void connect(final FlagListener listener) {
        connected = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFlagResult(RESULT_SERVICE_UNAVAILABLE, null);
            }
        });
    }

    public void close() {
        connected = false;
    }
}
