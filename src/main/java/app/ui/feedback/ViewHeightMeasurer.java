/*
 * Measures one of several view groups after layout and reports the tallest height once all of them
 * have been measured. The measurers for a batch share the same one-element maxHeights and
 * loadedCounts arrays, which act as a running maximum and a counter across instances. The callback
 * fires when the counter reaches groups.length.
 */
package app.ui.feedback;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import sizing.HeightCallback;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.LogHelper;

public class ViewHeightMeasurer implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup target;
    public final int[] maxHeights;
    public final int[] loadedCounts;
    public final ViewGroup[] groups;
    public final HeightCallback callback;

    public ViewHeightMeasurer(
            MainActivity ctx,
            ViewGroup target,
            int[] maxHeights,
            int[] loadedCounts,
            ViewGroup[] groups,
            HeightCallback callback) {
        this.target = target;
        this.maxHeights = maxHeights;
        this.loadedCounts = loadedCounts;
        this.groups = groups;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        try {
            LogHelper.log(
                    Strings.decode("", "")
                            + target.hashCode());

            int height = target.getMeasuredHeight();
            // Removing the listener after the first layout pass keeps each target counted once.
            // Left attached, later layouts of the same target would advance the shared counter
            // again.
            target.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            maxHeights[0] = Math.max(height, maxHeights[0]);
            loadedCounts[0]++;

            // Report once every group has been measured
            if (loadedCounts[0] == groups.length) {
                // For example, three groups measuring 120, 200 and 150 report 200 after the third
                // one.
                callback.onHeightChanged(maxHeights[0]);
            }

        } catch (Exception e) {
            LogHelper.logError(e);
        }
    }
}
