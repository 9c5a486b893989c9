/*
 * Registered as lifecycle callbacks: each created, started, resumed, paused, stopped and destroyed
 * event goes through log to LogHelper.logToFile. Saving instance state is not logged.
 */
package activitytracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import whatsapp.scan.whatscan.util.LogHelper;

/**
 * Logs each activity's passage through its lifecycle to the app's log file.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The line is the activity's simple class name, a space and the event; for example,
     * MainActivity and resumed give "MainActivity resumed".
     */
    private void log(Activity activity, String event) {
        LogHelper.logToFile(activity.getClass().getSimpleName() + " " + event);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    /**
     * Left empty, so saving state leaves no log line.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
