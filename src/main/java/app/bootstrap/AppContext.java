package app.bootstrap;

import android.app.Activity;

/**
 * The activity last created or resumed, as the Flutter side's lifecycle callback records it.
 */
public class AppContext {
    public static Activity activity;
}
