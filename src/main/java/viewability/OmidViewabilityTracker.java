/*
 * Supplies viewability data for Open Measurement: an output-device record and the on-screen root
 * views to walk. traverseRootViews collects the root views of tracked sessions that are attached,
 * shown and free of a fully transparent ancestor. It keeps each root once, orders them by
 * ascending Z, and hands each one to the ViewTraversalListener together with delegate.
 * buildOutputDeviceInfo reports whether no output device was detected, which only a connected-TV
 * device category can signal.
 */
package viewability;

import android.view.View;
import android.view.ViewParent;

import device.AdHelper;

import com.iab.omid.library.vungle.adsession.DeviceCategory;
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import helpers.DeviceStatusHolder;
import helpers.JsonHelper;
import logging.AdDispatcher;
import registry.SessionRegistry;
import session.TrackedView;
import walker.ViewTraversalListener;

public class OmidViewabilityTracker implements ViewabilityTracker {

    /**
     * Passed on to the listener with each root view; this class never calls it itself.
     */
    public final ViewabilityTracker delegate;

    public OmidViewabilityTracker(final ViewabilityTracker delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject buildOutputDeviceInfo(final View view) {
        // Starts from a zero rectangle and then adds the noOutputDevice flag.
        JSONObject deviceInfo = JsonHelper.createRect(0,0,0,0);

        boolean noOutputDevice = false;

        OutputDeviceStatus status = DeviceStatusHolder.deviceStatus;

        // Outside the CTV category the stored status is ignored, so noOutputDevice stays false.
        if(AdHelper.getDeviceCategory() != DeviceCategory.CTV) {
            status = OutputDeviceStatus.UNKNOWN;
        }

        // Only NOT_DETECTED sets the flag; every other status leaves it false.
        switch(status) {
            case NOT_DETECTED:
                noOutputDevice = true;
                break;
        }

        try {
            deviceInfo.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            AdDispatcher.logError("Error with setting output device status", e);
        }

        return deviceInfo;
    }

    @Override
    public void traverseRootViews(final View adRootView, final JSONObject root,
            final ViewListener viewListener, boolean isAdViewHidden, boolean hasWindowFocus) {

        // Root views kept in ascending Z order, with equal Z values in insertion order.
        final ArrayList<View> top = new ArrayList<View>();

        // With no registry, nothing is collected and the listener is never called.
        if (null != SessionRegistry.instance)
        {
            final Collection<TrackedView> trackedViews = SessionRegistry.instance.getSessions();
            // Identity map used as a set, so a root shared by several sessions is walked once; its
            // capacity is sized from the session count.
            IdentityHashMap<View, View> rootViewSet = new IdentityHashMap<View, View>(3 + 2 * trackedViews.size());

            TrackedViewLoop:
            for (TrackedView trackedView : trackedViews) {
                View trackedRootView = trackedView.getView();

                if (null != trackedRootView) {
                    if (trackedRootView.isAttachedToWindow() && trackedRootView.isShown()) {
                        // Detect a fully transparent ancestor
                        View transparentParent = trackedRootView;

                        // Walks up through View parents; reaching a parent that is not a View ends
                        // the walk and keeps the tracked view.
                        do {
                            if (null == transparentParent) {
                                break;
                            } else if (0.0f == transparentParent.getAlpha()) {
                                // Parent view is invisible, discard this tracked view
                                continue TrackedViewLoop;
                            } else {
                                final ViewParent viewParent = transparentParent.getParent();

                                if (viewParent instanceof View) {
                                    transparentParent = (View)viewParent;
                                } else {
                                    transparentParent = null;
                                }
                            }
                        } while (true);
                    } else {
                        // Corresponding trackedRootView is no longer shown, discard this tracked view
                        continue TrackedViewLoop;
                    }

                    View rootView = trackedRootView.getRootView();

                    if (null != rootView && !rootViewSet.containsKey(rootView)) {
                        // Insert tracked rootView in Z order
                        rootViewSet.put(rootView, rootView);

                        final float rootViewZ = rootView.getZ();

                        // Scans back from the end past roots with strictly greater Z; for example,
                        // with Z values [0, 2, 5], a new root at Z 2 lands at index 2, after the
                        // existing 2.
                        int pos = top.size();

                        // Step back over elements having greater Z
                        for ( ; pos > 0 && top.get(pos - 1).getZ() > rootViewZ; --pos) {
                        }

                        // Insert rootView preserving Z order
                        top.add(pos, rootView);
                    }
                }
            }
        }

        // viewListener must be a ViewTraversalListener, or this cast throws ClassCastException.
        for (View rootView : top) {
            ((ViewTraversalListener) viewListener).onView(rootView, delegate, root, hasWindowFocus);
        }
    }
}
