/*
 * Supplies the callout view that CloseLoginReminderFragment adds to its guide overlay. getView
 * inflates the card layout, and the remaining methods return fixed placement values that the guide
 * library reads.
 */
package app.howto;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import common.Strings;

import helpers.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsWebGuideComponent implements com.binioter.guideview.Component {

    @Override
    public View getView(LayoutInflater layoutInflater) {
        // card_view and iv_icon are only checked for presence; the returned view is the inflated
        // root cast to LinearLayoutCompat.
        View inflate = layoutInflater.inflate(R.layout.component_whats_web_how_to_guide, null, false);
        int i = R.id.card_view;
        CardView cardView = (CardView) ViewUtils.findView(inflate, i);
        if (cardView != null) {
            i = R.id.iv_icon;
            if (((AppCompatImageView) ViewUtils.findView(inflate, i)) != null) {
                return (LinearLayoutCompat) inflate;
            }
        }
        throw new NullPointerException(Strings.text("", "").concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public int getAnchor() {
        // The anchor 4 and fit position 64 are handed to the guide library as-is, with zero x and
        // y offsets.
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 64;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
