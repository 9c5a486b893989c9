package app.listener;

import android.view.View;

/**
 * Handlers of the media screens.
 */
public interface MediaActionListener {

    /** Tells whether a view is one of the handler's view classes. */
    interface ActionListener {
        boolean matchesAnyClass(View view);
    }
}
