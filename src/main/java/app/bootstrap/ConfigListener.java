package app.bootstrap;

import android.app.Application;
import android.content.Context;

/** The native config store that the Dart side reads and edits through NativeAppGlobalApi. */
public interface ConfigListener {
    Boolean isEnabled();

    String getString(Application application, String key);

    boolean containsKey(Context context, String key);

    void remove(Application application, String key);
}
