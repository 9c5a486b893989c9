package webscan;

import android.os.Bundle;

import app.howto.ReminderFragment;
import binding.ScrollTextTripleBinding;
import common.Strings;
import whatsapp.scan.whatscan.util.HighlightTextBuilder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * A page of the "being spied on" guide: how to look at the devices linked to the account, on Android
 * (tip key 0) or on an iPhone (tip key 1). It uses the three-step page of the how-to pages.
 */
public class WebScanTipsFragment extends ReminderFragment {

    /** The tip key of the Android page. */
    public static final int ARG_KEY = 0;

    @Override
    public void initViews(Bundle bundle) {
        ScrollTextTripleBinding page = (ScrollTextTripleBinding) this.binding;
        // the tip key, under the key HowToPagerAdapter writes it with (hidden there)
        int tipKey = getArguments() == null ? ARG_KEY : getArguments().getInt(Strings.text("", ""), ARG_KEY);
        int openTip = tipKey == ARG_KEY ? R.string.whatscan_how_to_use_tips1 : R.string.whatscan_ios_tips1;
        page.firstText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(openTip), R.color.common_text_color));
        page.secondText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(R.string.whatscan_spied_on_tips2,
                getString(R.string.whatscan_linked_devices)), R.color.common_text_color));
        page.thirdText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(R.string.whatscan_spied_on_tips3), R.color.common_text_color));
    }
}
