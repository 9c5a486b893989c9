// Stand-in for an internal of the IAB Open Measurement (OMID) copy bundled in the Vungle SDK, which is not served
// (the app names it under this package): only the members the app calls.
package viewability;

import android.view.View;

import org.json.JSONObject;

/** Measures the views of an ad session: the output-device state and the root views to walk. */
public interface ViewabilityTracker {
    JSONObject buildOutputDeviceInfo(View view);

    void traverseRootViews(View adRootView, JSONObject root, ViewListener viewListener, boolean isAdViewHidden,
                           boolean hasWindowFocus);
}
