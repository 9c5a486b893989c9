// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package session;

import android.view.View;

/** An ad session's view. */
public class TrackedView {
    private final View view;

    public TrackedView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
