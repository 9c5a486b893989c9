/*
 * Shows a how-to page with a title, body text and a next button, and mirrors it for right-to-left
 * layouts. createBinding inflates the layout and fails fast if any of its four expected views is
 * missing. Tapping next asks the hosting LorreTroActivity to move on through
 * onPermissionTabSelected. loadData has nothing to fetch.
 */
package app.lorretro.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;
import binding.FragmentLorreTroHowToBinding;
import helpers.ViewUtils;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.lorretro.LorreTroActivity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LorreTroHowToFragment extends BaseFragment<FragmentLorreTroHowToBinding> {
    public static final int NO_VALUE = 0;


    @Override
    public FragmentLorreTroHowToBinding createBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent, and the root is cast to ConstraintLayout when the binding is
        // built.
        View view = layoutInflater.inflate(R.layout.fragment_whats_delete_how_to, null, false);
        // Holds the id currently being looked up, so the exception names the first view not found.
        // For example, if fl_next and ic_arrow exist but tv_content does not, missingId is
        // tv_content when the chain falls through.
        int missingId = R.id.fl_next;
        FrameLayout flNext = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_next);
        if (flNext != null) {
            missingId = R.id.ic_arrow;
            AppCompatImageView icArrow = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.ic_arrow);
            if (icArrow != null) {
                missingId = R.id.tv_content;
                AppCompatTextView tvContent = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_content);
                if (tvContent != null) {
                    missingId = R.id.tv_title;
                    AppCompatTextView tvTitle = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null) {
                        return new FragmentLorreTroHowToBinding((ConstraintLayout) view, flNext, icArrow, tvContent, tvTitle);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.get("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle bundle) {
        boolean isRtlLayout = AppUtils.isRtlLayout(getActivity());
        // Gravity 5 is RIGHT and 3 is LEFT, so the title aligns to the reading-start side.
        this.binding.tvTitle.setGravity(isRtlLayout ? 5 : 3);
        // View text directions 4 (RTL) and 3 (LTR) force the body text to match the layout
        // direction.
        this.binding.tvContent.setTextDirection(isRtlLayout ? 4 : 3);
        // Mirrors the arrow horizontally so it points forward in right-to-left layouts.
        this.binding.icArrow.setScaleX(isRtlLayout ? -1.0f : 1.0f);
        this.binding.flNext.setOnClickListener(new SafeClickListener() {
            @Override // whatsapp.scan.whatscan.util.SafeClickListener
            public void onSafeClick(View view) {
                // Does nothing when the fragment is detached or hosted by another activity.
                if (LorreTroHowToFragment.this.getActivity() instanceof LorreTroActivity) {
                    ((LorreTroActivity) LorreTroHowToFragment.this.getActivity()).onPermissionTabSelected();
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

}
