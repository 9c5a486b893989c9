/*
 * Builds the page binding by hand from an inflated layout and fills its three step texts with
 * highlighted resource strings; the page has no data to load.
 */
package app.howto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import binding.ScrollTextTripleBinding;
import whatsapp.scan.whatscan.util.HighlightTextBuilder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The iOS page of the onboarding how-to pages: how to link a device from an iPhone.
 */
public class ReminderFragment extends BaseFragment {

    public static final int ARG_KEY = 1;

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater) {
        // The root must be a NestedScrollView and each found view must match its cast, or a
        // ClassCastException follows; an id that is missing passes null into the binding.
        View view = layoutInflater.inflate(R.layout.fragment_web_how_to_use_android, null, false);
        return new ScrollTextTripleBinding((NestedScrollView) view, (ImageView) view.findViewById(R.id.iv_img_1),
                (ImageView) view.findViewById(R.id.iv_img_2), (LinearLayoutCompat) view.findViewById(R.id.ll_content_1),
                (LinearLayoutCompat) view.findViewById(R.id.ll_content_2), (LinearLayoutCompat) view.findViewById(R.id.ll_content_3),
                (TextView) view.findViewById(R.id.tv_content_1), (TextView) view.findViewById(R.id.tv_content_2),
                (TextView) view.findViewById(R.id.tv_content_3));
    }

    @Override
    public void initViews(Bundle bundle) {
        // The stored binding is cast back to the ScrollTextTripleBinding that createBinding
        // returned.
        ScrollTextTripleBinding page = (ScrollTextTripleBinding) this.binding;
        // Each step text goes through HighlightTextBuilder with the common text colour.
        page.firstText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(R.string.whatscan_ios_tips1), R.color.common_text_color));
        // The second step's string is formatted with the linked-devices and link-a-device resource
        // strings before it is highlighted.
        page.secondText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(R.string.whatscan_how_to_use_tips2,
                getString(R.string.whatscan_linked_devices), getString(R.string.whatscan_link_a_device)), R.color.common_text_color));
        page.thirdText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(R.string.whatscan_how_to_use_tips3), R.color.common_text_color));
    }

    @Override
    public void loadData() {
    }
}
