/*
 * Gives the guide library its tip view and placement: a padded text in white, anchored below the
 * highlighted view with no extra offset.
 */
package guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * A guide tip shown under the highlighted view.
 */
public class GuideView implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView tip = new TextView(inflater.getContext());
        // getDimension returns pixels; the cast drops any fraction, and the same padding is set on
        // all four sides.
        int padding = (int) inflater.getContext().getResources().getDimension(R.dimen.cm_dp_16);
        tip.setPadding(padding, padding, padding, padding);
        tip.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
        tip.setText(R.string.whatscan_guide_tip);
        return tip;
    }

    @Override
    public int getAnchor() {
        // ANCHOR_BOTTOM places the tip below the highlighted view.
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return 64;
    }

    @Override
    public int getXOffset() {
        // Both offsets are zero, so the tip sits exactly where the anchor and fit position put it.
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
