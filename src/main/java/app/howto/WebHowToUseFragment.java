/*
 * Fragment showing three usage tips on a scrolling page. createBinding inflates the layout and
 * checks that all eight child views exist before wrapping them in a ScrollTextTripleBinding.
 * initViews then sets each tip through HighlightTextBuilder with the common text colour.
 * HowToPagerAdapter creates this fragment for position 0 of page type 0.
 */
package app.howto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import base.BaseFragment;

import binding.ScrollTextTripleBinding;

import common.Strings;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.util.HighlightTextBuilder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WebHowToUseFragment extends BaseFragment<ScrollTextTripleBinding> {

    public static final int PAGE_INDEX = 0;

    @Override
    public ScrollTextTripleBinding createBinding(LayoutInflater layoutInflater) {
        // Each lookup overwrites i with the id being checked. When a view is missing,
        // getResourceName turns that id into the name in the exception message.
        View inflate = layoutInflater.inflate(R.layout.fragment_web_how_to_use_android, null, false);
        int i = R.id.iv_img_1;
        ImageView imageView = (ImageView) ViewUtils.findView(inflate, i);
        if (imageView != null) {
            i = R.id.iv_img_2;
            ImageView imageView2 = (ImageView) ViewUtils.findView(inflate, i);
            if (imageView2 != null) {
                i = R.id.ll_content_1;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewUtils.findView(inflate, i);
                if (linearLayoutCompat != null) {
                    i = R.id.ll_content_2;
                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewUtils.findView(inflate, i);
                    if (linearLayoutCompat2 != null) {
                        i = R.id.ll_content_3;
                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewUtils.findView(inflate, i);
                        if (linearLayoutCompat3 != null) {
                            i = R.id.tv_content_1;
                            TextView textView = (TextView) ViewUtils.findView(inflate, i);
                            if (textView != null) {
                                i = R.id.tv_content_2;
                                TextView textView2 = (TextView) ViewUtils.findView(inflate, i);
                                if (textView2 != null) {
                                    i = R.id.tv_content_3;
                                    TextView textView3 = (TextView) ViewUtils.findView(inflate, i);
                                    if (textView3 != null) {
                                        // The root is cast to NestedScrollView, so a layout with a
                                        // different root type throws ClassCastException here.
                                        return new ScrollTextTripleBinding((NestedScrollView) inflate, imageView, imageView2, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(Strings.text("", "").concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void initViews(Bundle bundle) {
        this.binding.firstText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(R.string.whatscan_how_to_use_tips1), R.color.common_text_color));
        // The second tip formats the linked-devices and link-a-device labels into its text. It
        // then removes every occurrence of the Strings.text value before highlighting, so the
        // highlighter sees the stripped text.
        this.binding.secondText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(R.string.whatscan_how_to_use_tips2, getString(R.string.whatscan_linked_devices), getString(R.string.whatscan_link_a_device)).replace(Strings.text("", ""), ""), R.color.common_text_color));
        this.binding.thirdText.setText(HighlightTextBuilder.buildHighlightedText(getContext(), getString(R.string.whatscan_how_to_use_tips3), R.color.common_text_color));
    }

    /**
     * Nothing to load; all content comes from string resources in initViews.
     */
    @Override
    public void loadData() {
    }
}
