// Stand-in for com.binioter.guideview (GuideView coach-mark library, not served):
// a shown guide: a dimmed layer over the activity with the components placed below or above the target view.
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class Guide {
    final View target;
    final int alpha;
    final boolean overlayTarget;
    final List<Component> components;
    final GuideBuilder.OnVisibilityChangedListener listener;
    MaskView mask;

    Guide(GuideBuilder builder) {
        this.target = builder.target;
        this.alpha = builder.alpha;
        this.overlayTarget = builder.overlayTarget;
        this.components = builder.components;
        this.listener = builder.listener;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        mask = new MaskView(activity);
        // The dim covers the target too, with no highlighted cut-out, unlike GuideView.
        mask.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        mask.setClickable(!overlayTarget);
        int[] location = new int[2];
        int targetBottom = 0;
        int targetTop = 0;
        if (target != null) {
            target.getLocationInWindow(location);
            targetTop = location[1];
            targetBottom = location[1] + target.getHeight();
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            params.leftMargin = component.getXOffset();
            // Only ANCHOR_TOP is told apart: left, right and over anchors land below the target,
            // and the fit position is never read, unlike GuideView.
            params.topMargin = (component.getAnchor() == Component.ANCHOR_TOP ? targetTop : targetBottom) + component.getYOffset();
            mask.addView(view, params);
        }
        content.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShown();
        }
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /** True while the guide is shown. */
    public boolean isVisible() {
        return mask != null;
    }
}
