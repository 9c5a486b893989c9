package app.debug;

import androidx.fragment.app.FragmentActivity;

/**
 * The host of the chat option dialogs and popup shown from the debug menu: the screen they open over.
 */
public final class DebugMenuHelper {
    public final FragmentActivity activity;

    public DebugMenuHelper(FragmentActivity activity) {
        this.activity = activity;
    }
}
