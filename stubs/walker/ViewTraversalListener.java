// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package walker;

import android.view.View;

import org.json.JSONObject;

import viewability.ViewListener;
import viewability.ViewabilityTracker;

/** Walks one root view with a tracker. */
public interface ViewTraversalListener extends ViewListener {
    void onView(View rootView, ViewabilityTracker tracker, JSONObject root, boolean hasWindowFocus);
}
