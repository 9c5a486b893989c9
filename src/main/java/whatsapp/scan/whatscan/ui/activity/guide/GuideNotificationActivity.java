/*
 * Shows a guide window asking the user to turn on a permission, sized to nearly fill the screen.
 * createBinding looks up eight child views in a fixed chain and throws, naming the first one
 * missing. initViews sets the window to the display width and to the height left after the status
 * bar and a resource-defined dimension. It closes the window on a tap on the root and posts a
 * JumpTask to run after five seconds. For right-to-left layouts it also flips the text direction
 * and mirrors two images.
 */
package whatsapp.scan.whatscan.ui.activity.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import binding.GuideNotificationBinding;

import tasks.JumpTask;

import common.Strings;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.StatusBarUtils;
import whatsapp.scan.whatscan.view.RoundRectImageView;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class GuideNotificationActivity extends BaseActivity<GuideNotificationBinding> {
    public static final int NO_FLAGS = 0;

    @Override
    public GuideNotificationBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_guide_noticifation, null, false);
        // id follows the lookup chain so the thrown message names the view that was not found.
        int id = R.id.cl_root;
        ConstraintLayout layout = (ConstraintLayout) ViewUtils.findChildView(view, R.id.cl_root);
        if (layout != null) {
            id = R.id.ic_back;
            AppCompatImageView backView = (AppCompatImageView) ViewUtils.findChildView(view, R.id.ic_back);
            if (backView != null) {
                id = R.id.ic_icon;
                RoundRectImageView iconView = (RoundRectImageView) ViewUtils.findChildView(view, R.id.ic_icon);
                if (iconView != null) {
                    id = R.id.iv_img;
                    AppCompatImageView imageView = (AppCompatImageView) ViewUtils.findChildView(view, R.id.iv_img);
                    if (imageView != null) {
                        id = R.id.tv_allow_access;
                        AppCompatTextView allowAccessView = (AppCompatTextView) ViewUtils.findChildView(view, R.id.tv_allow_access);
                        if (allowAccessView != null) {
                            id = R.id.tv_bottom_tip;
                            AppCompatTextView bottomTipView = (AppCompatTextView) ViewUtils.findChildView(view, R.id.tv_bottom_tip);
                            if (bottomTipView != null) {
                                id = R.id.tv_title;
                                AppCompatTextView titleView = (AppCompatTextView) ViewUtils.findChildView(view, R.id.tv_title);
                                if (titleView != null) {
                                    id = R.id.view_bottom;
                                    View bottomView = ViewUtils.findChildView(view, R.id.view_bottom);
                                    if (bottomView != null) {
                                        // The inflated root is cast to FrameLayout, so the
                                        // layout's top element must be one or a ClassCastException
                                        // occurs.
                                        return new GuideNotificationBinding((FrameLayout) view, layout, backView, iconView,
                                                imageView, allowAccessView, bottomTipView, titleView, bottomView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Window window = getWindow();
        // Centering keeps the window in the middle once its height is reduced below the display
        // height.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = getResources().getDisplayMetrics().widthPixels;
        String str = AppUtils.LABEL;
        // For example, a 2400 px display with an 80 px status bar gives 2320.
        int stateHeight = getResources().getDisplayMetrics().heightPixels - StatusBarUtils.getStatusBarHeight(this);
        // getIdentifier looks up a dimension by decoded name, type and package and returns 0 when
        // none exists.
        int identifier = getResources().getIdentifier(Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", ""));
        // If the dimension resolves to 120 px, the height becomes 2200; with identifier 0 it stays
        // 2320.
        attrs.height = stateHeight - (identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0);
        // getAttributes hands back the params, and the edits take effect only once they are passed
        // to setAttributes.
        window.setAttributes(attrs);

        binding.rootLayout.setOnClickListener(v -> finish());
        // The root view's handler runs JumpTask(this, 4) on the main thread after 5000 ms.
        binding.rootLayout.postDelayed(new JumpTask(this, 4), 5000);

        boolean rtl = AppUtils.isRtlLayout(this);
        binding.tipText.setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        // The format string receives the app name as its argument.
        binding.tipText.setText(getString(R.string.permission_required_turn_on_tip,
                getString(R.string.app_name)));
        // A scaleX of -1 mirrors each image horizontally, so the illustration and back arrow face
        // the reading direction in RTL layouts.
        binding.guideImage.setScaleX(rtl ? -1f : 1f);
        binding.backIcon.setScaleX(rtl ? -1f : 1f);
    }
}
