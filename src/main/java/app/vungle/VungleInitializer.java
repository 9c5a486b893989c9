/*
 * Collects the callbacks that arrive while one SDK start is in flight and answers them all at once
 * from the SDK's listener; the class lock guards both fields.
 */
package app.vungle;

import android.content.Context;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import java.util.ArrayList;

/** Starts the Vungle SDK once; the callers that ask while it starts are told when it is done. */
public class VungleInitializer {
    private static boolean initializing;
    private static final ArrayList<VungleInitCallback> pending = new ArrayList<VungleInitCallback>();

    public static synchronized void init(Context context, String appId, VungleInitCallback callback) {
        // When the SDK has already started, the callback is answered at once and is never queued.
        if (VungleAds.isInitialized()) {
            callback.onInitialized(true);
            return;
        }
        pending.add(callback);
        if (initializing) {
            return;
        }
        initializing = true;
        VungleAds.init(context.getApplicationContext(), appId, new InitializationListener() {
            @Override
            public void onSuccess() {
                finish(true);
            }

            @Override
            public void onError(VungleError error) {
                finish(false);
            }
        });
    }

    /**
     * Runs under the class lock, so the callbacks run while holding it. The list is copied and
     * then cleared, so after a failure a callback that calls init again queues on the emptied list
     * and starts a new attempt.
     */
    private static synchronized void finish(boolean success) {
        initializing = false;
        ArrayList<VungleInitCallback> callbacks = new ArrayList<VungleInitCallback>(pending);
        pending.clear();
        for (VungleInitCallback callback : callbacks) {
            callback.onInitialized(success);
        }
    }
}
