package plugins;

import android.util.Log;

/**
 * Global hooks of the reactive library: errors that no observer can receive any more, and assembly.
 */
public final class RxPlugins {

    private RxPlugins() {
    }

    public static void onError(Throwable error) {
        Log.e("RxPlugins", "Undeliverable error", error);
    }

    public static <T> T onAssembly(T source) {
        return source;
    }
}
