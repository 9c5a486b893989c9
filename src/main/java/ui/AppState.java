package ui;

import android.content.Context;

import java.lang.ref.WeakReference;

/** What the main screen keeps across its instances: whether consent has been asked this run, and the app's context. */
public class AppState {
    public static final String TAG = "AppState";

    /** True once the consent information has been requested in this run. */
    public static boolean initialized;
    /** True while a flow of the app's own stands in front of the main screen (no prompts then). */
    public static boolean busy;
    public static WeakReference<Context> contextRef;
}
