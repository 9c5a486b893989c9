// Stand-in for com.binioter.guideview (GuideView coach-mark library, not served):
// the dimmed layer of a guide, holding its components. Only the members the app calls.
package com.binioter.guideview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaskView extends FrameLayout {

    public MaskView(Context context) {
        super(context);
    }

    /** Where a component sits against the highlighted view. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int targetAnchor = Component.ANCHOR_BOTTOM;
        public int targetParentPosition;
        public int offsetX;
        public int offsetY;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
