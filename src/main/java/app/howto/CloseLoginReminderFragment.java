/*
 * Fragment that shows the close-login-reminder instructions. initViews fills the title and tip
 * texts from string resources, styles both tutorial lines through buildTipText, and shows a native
 * ad when NativeAdManager has one. Each onResume restarts a chain of message 8 on guideHandler.
 * The handler polls every 500 ms until the host WhatsWebHowToActivity's guide target is laid out
 * and visible, then shows a highlight Guide built with WhatsWebGuideComponent. guideShown is saved
 * in onSaveInstanceState and restored in initViews, so a recreated fragment does not show the
 * guide again. onDestroyView cancels any pending poll.
 */
package app.howto;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.Spanned;
import android.graphics.Typeface;
import android.text.style.DynamicDrawableSpan;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import ads3.NativeAdManager;

import base.BaseFragment;

import binding.ActivityGuideBinding;
import binding.ConstraintFrameBinding;
import binding.FragmentCloseLoginReminderBinding;

import com.binioter.guideview.GuideBuilder;

import common.PathUtils;
import common.Strings;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class CloseLoginReminderFragment extends BaseFragment<FragmentCloseLoginReminderBinding> implements View.OnClickListener {

    public static final int INDEX = 0;

    /**
     * Once true, message 8 does nothing and is not re-posted, so the guide appears at most once
     * per saved state.
     */
    public boolean guideShown = false;
    /**
     * Kept so that a still-visible guide can be dismissed before a replacement is created.
     */
    public com.binioter.guideview.Guide guideView;
    // Retries every 500 ms until the guide target in the activity has been laid out and is visible
    public final Handler guideHandler

    = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int i;
            super.handleMessage(message);
            // i records the outcome: -1 means already shown, 0 means not ready (retry), 1 means
            // shown now.
            if (message.what == 8) {
                CloseLoginReminderFragment closeLoginReminderFragment = CloseLoginReminderFragment.this;
                if (closeLoginReminderFragment.guideShown) {
                    i = -1;
                } else {
                    FragmentActivity activity = closeLoginReminderFragment.getActivity();
                    // Any host other than WhatsWebHowToActivity counts as not ready, so polling
                    // continues until onDestroyView removes the message.
                    if (!(activity instanceof WhatsWebHowToActivity)) {
                        i = 0;
                    } else {
                        ConstraintFrameBinding nestedX = ((WhatsWebHowToActivity) activity).binding;
                        // A missing activity binding or nested guide binding also counts as not
                        // ready.
                        if (nestedX == null || nestedX.nestedBinding == null) {
                            i = 0;
                        } else {
                            ActivityGuideBinding nested2 = nestedX.nestedBinding;
                            ImageView ivGuideView = nested2.guideTarget;
                            // Requires non-zero measured and laid-out sizes, and a visibility that
                            // is neither GONE (8) nor INVISIBLE (4).
                            if (ivGuideView.getMeasuredWidth() != 0 && ivGuideView.getMeasuredHeight() != 0 && ivGuideView.getWidth() != 0 && ivGuideView.getHeight() != 0 && ivGuideView.getVisibility() != 8 && ivGuideView.getVisibility() != 4) {
                                GuideBuilder builder = new GuideBuilder();
                                builder.setTargetView(ivGuideView);
                                builder.setAlpha(150);
                                builder.setOverlayTarget(false);
                                // Visibility-change callbacks for the guide go to GuideListener,
                                // which is given this fragment and the target view.
                                builder.setOnVisibilityChangedListener(new GuideListener(closeLoginReminderFragment, ivGuideView));
                                builder.setHighTargetGraphStyle(1);
                                builder.addComponent(new WhatsWebGuideComponent());
                                // Dismisses an earlier visible guide so two overlays never stack.
                                if (closeLoginReminderFragment.guideView != null && closeLoginReminderFragment.guideView.isVisible()) {
                                    closeLoginReminderFragment.guideView.dismiss();
                                }
                                com.binioter.guideview.Guide guideViewX = builder.createGuide();
                                closeLoginReminderFragment.guideView = guideViewX;
                                guideViewX.show(closeLoginReminderFragment.getActivity());
                                closeLoginReminderFragment.guideShown = true;
                                i = 1;
                            } else {
                                i = 0;
                            }
                        }
                    }
                }
                // Only the not-ready case re-posts; results 1 and -1 end the polling chain.
                if (i == 0) {
                    sendEmptyMessageDelayed(8, 500);
                }
            }
        }
    }

    ;@Override
    public void onClick(View view) {
    }

    @Override
    public FragmentCloseLoginReminderBinding createBinding(LayoutInflater layoutInflater) {
        // Inflates without a parent and checks each required child in order. i always holds the id
        // being checked, so the thrown NullPointerException names the resource of the first
        // missing view.
        View inflate = layoutInflater.inflate(R.layout.fragment_layout_whats_web_howto_2, null, false);
        int i = R.id.ll_ad_root;
        LinearLayout linearLayout = (LinearLayout) ViewUtils.findView(inflate, i);
        if (linearLayout != null) {
            i = R.id.tv_content_1;
            TextView textView = (TextView) ViewUtils.findView(inflate, i);
            if (textView != null) {
                i = R.id.tv_content_2;
                TextView textView2 = (TextView) ViewUtils.findView(inflate, i);
                if (textView2 != null) {
                    i = R.id.tv_content2_title;
                    TextView textView3 = (TextView) ViewUtils.findView(inflate, i);
                    if (textView3 != null) {
                        i = R.id.tv_content_title;
                        TextView textView4 = (TextView) ViewUtils.findView(inflate, i);
                        if (textView4 != null) {
                            i = R.id.tv_label_1;
                            TextView textView5 = (TextView) ViewUtils.findView(inflate, i);
                            if (textView5 != null) {
                                i = R.id.tv_label_2;
                                TextView textView6 = (TextView) ViewUtils.findView(inflate, i);
                                if (textView6 != null) {
                                    i = R.id.tv_title;
                                    TextView textView7 = (TextView) ViewUtils.findView(inflate, i);
                                    if (textView7 != null) {
                                        return new FragmentCloseLoginReminderBinding((ConstraintLayout) inflate, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
        // Restores guideShown after recreation; on a fresh start it stays false.
        if (bundle != null) {
            this.guideShown = bundle.getBoolean(Strings.text("", ""), false);
        }

        String whatsApp = getString(R.string.whats_app_name);
        // The tip format receives the other-notifications label and the app name as its two
        // arguments.
        String tips = getString(R.string.whatscan_close_login_reminder_tips1, getString(R.string.whatscan_other_notifications), whatsApp);

        String separator = Strings.text("", "");

        StringBuilder tipsBuilder = new StringBuilder(tips);

        // Strip the last two occurrences of the separator
        int lastSeparatorIndex = tipsBuilder.lastIndexOf(separator);

        // Each removal searches again from the end. If only one occurrence exists, the second
        // lookup returns -1 and only one removal happens.
        if (lastSeparatorIndex != -1) {
            tipsBuilder.replace(lastSeparatorIndex, lastSeparatorIndex + separator.length(), "");

            lastSeparatorIndex = tipsBuilder.lastIndexOf(separator);

            if (lastSeparatorIndex != -1) {
                tipsBuilder.replace(lastSeparatorIndex, lastSeparatorIndex + separator.length(), "");
            }
        }

        this.binding.tvContent2Title.setText(tipsBuilder);

        this.binding.tvContentTitle.setText(getString(R.string.whatscan_close_login_reminder_title, getString(R.string.whats_app_name)));


        // Both tutorial lines get the bullet prefix and the emphasised app name from buildTipText.
        this.binding.tvContent1.setText(buildTipText(R.string.whatscan_close_reminder_tutorial1, R.color.common_text_color));
        this.binding.tvContent2.setText(buildTipText(R.string.whatscan_close_reminder_tutorial2, R.color.common_text_color));

        getActivity();
        // llAdRoot is filled only when NativeAdManager reports an ad view; otherwise it stays as
        // inflated.
        if (NativeAdManager.getInstance().hasAdView()) {
            ViewUtils.showAdView(getActivity(), this.binding.llAdRoot);
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes queued polls so that no poll runs after this fragment's view is gone.
        this.guideHandler.removeMessages(8);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any queued poll before posting, so repeated resumes keep a single chain of
        // message 8 rather than several parallel ones.
        this.guideHandler.removeMessages(8);
        this.guideHandler.sendEmptyMessage(8);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Persists guideShown so that initViews can restore it after recreation.
        bundle.putBoolean(Strings.text("", ""), this.guideShown);
    }

    // Prefixes the tip with a circle bullet and emphasises the app name in it
    public final SpannableStringBuilder buildTipText(int textRes, int colorRes) {
        String string = getString(R.string.whats_app_name);
        // The text starts with the characters from PathUtils.indent, and the ImageSpan below
        // covers index 0 of the result.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(PathUtils.indent("  ").append(getString(textRes, string)).toString());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_web_how_to_use_circle_label);
        // The bullet is drawn as a square with a side of cm_dp_6 pixels. Bounds must be set,
        // because a drawable's bounds default to zero size.
        int dimension = (int) getResources().getDimension(R.dimen.cm_dp_6);
        if (drawable != null) {
            drawable.setBounds(0, 0, dimension, dimension);
        }
        // ALIGN_CENTER exists only from API 29 (Q); older devices use baseline alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            spannableStringBuilder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        String spannableStringBuilder2 = spannableStringBuilder.toString();
        // Only the first occurrence of the app name is emphasised. For example, a name of length 8
        // starting at index 10 gets spans over [10, 18).
        int indexOf = spannableStringBuilder2.indexOf(string);
        if (indexOf != -1) {
            // The TypefaceSpan constructor that takes a Typeface needs API 28 (P); below that,
            // only bold style and colour apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableStringBuilder.setSpan(new TypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.rhd_bold)), indexOf, string.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf, string.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes)), indexOf, string.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }
}
