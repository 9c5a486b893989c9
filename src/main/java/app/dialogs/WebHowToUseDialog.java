/*
 * Runs a two-step how-to dialog. createBinding resolves the dialog's views into a HowToUseBinding,
 * and setupDialog styles it for day or night and calls showStep. The shared step field decides
 * what showStep renders. At step 1 it shows a ViewPager2 of two tab pages linked to a TabLayout.
 * At step 2 it shows a guide placed in scrollRoot with formatted tips and an underlined feedback
 * link. Both onClick on the Next button and hasNextStep advance step and render again. A Next
 * press at step 2 dismisses the dialog instead. buildStepLabel is a static helper that formats a
 * step line with a circle icon and the app name highlighted.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.Spanned;
import android.graphics.Typeface;
import android.text.style.DynamicDrawableSpan;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import actions.ActionHolder;
import adapter.OnFeedbackListener;
import app.storage.AppPreferences;
import common.PathUtils;
import common.Strings;
import runner.JumpTask;
import app.qrscan.ui.ThemeStyle;
import tab.PageTabConfigurator;
import task.ErrorCallback;
import helpers.ViewUtils;

import binding.HowToUseBinding;
import binding.TabAndroidBinding;
import binding.TabIosBinding;
import binding.FeedbackStepBinding;

import java.util.ArrayList;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WebHowToUseDialog extends BaseBindingDialog2 implements View.OnClickListener {
    public static final int STATE_INIT = 0;

    /* Current step: 1 shows the tabbed pager, 2 shows the closing guide. */
    public int step = 1;

    /**
     * Set during each step-1 render to an ErrorCallback wrapping that render's pager adapter,
     * replacing any earlier one.
     */
    public Runnable pageRunnable;
    public androidx.viewbinding.ViewBinding pendingBinding = null;

    @Override
    public androidx.viewbinding.ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent; the top view is later cast to ConstraintLayout for the
        // binding.
        View inflate = inflater.inflate(R.layout.dialog_web_how_to_use, null, false);
        // i tracks the id being looked up so the exception below can name the first missing view.
        int i = R.id.iv_arrow;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewUtils.findChild(inflate, R.id.iv_arrow);
        if (lottieAnimationView != null) {
            i = R.id.iv_progress_1;
            ImageView imageView = (ImageView) ViewUtils.findChild(inflate, R.id.iv_progress_1);
            if (imageView != null) {
                i = R.id.iv_progress_2;
                ImageView imageView2 = (ImageView) ViewUtils.findChild(inflate, R.id.iv_progress_2);
                if (imageView2 != null) {
                    i = R.id.ll_dialog_root;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewUtils.findChild(inflate, R.id.ll_dialog_root);
                    if (linearLayoutCompat != null) {
                        i = R.id.ll_progress;
                        LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewUtils.findChild(inflate, R.id.ll_progress);
                        if (linearLayoutCompat2 != null) {
                            i = R.id.ll_step1;
                            LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewUtils.findChild(inflate, R.id.ll_step1);
                            if (linearLayoutCompat3 != null) {
                                i = R.id.scroll_root;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewUtils.findChild(inflate, R.id.scroll_root);
                                if (nestedScrollView != null) {
                                    i = R.id.tab_layout;
                                    TabLayout tabLayout = (TabLayout) ViewUtils.findChild(inflate, R.id.tab_layout);
                                    if (tabLayout != null) {
                                        i = R.id.tv_next;
                                        TextView textView = (TextView) ViewUtils.findChild(inflate, R.id.tv_next);
                                        if (textView != null) {
                                            i = R.id.tv_title;
                                            TextView textView2 = (TextView) ViewUtils.findChild(inflate, R.id.tv_title);
                                            if (textView2 != null) {
                                                i = R.id.view_pager;
                                                ViewPager2 viewPager2 = (ViewPager2) ViewUtils.findChild(inflate, R.id.view_pager);
                                                if (viewPager2 != null) {
                                                    return new HowToUseBinding((ConstraintLayout) inflate, lottieAnimationView, imageView, imageView2, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, nestedScrollView, tabLayout, textView, textView2, viewPager2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with that id's resource name.
        throw new NullPointerException(Strings.resolve("", "").concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void setupDialog() {
        // A cancelable dialog can be closed with the back key without pressing Next.
        setCancelable(true);
        ((HowToUseBinding) this.binding).tvNext.setOnClickListener(this);
        // Renders the current step before the theme is applied; on first setup step is still 1, so
        // the pager is built.
        showStep();
        HowToUseBinding howToUseBinding = (HowToUseBinding) this.binding;
        if (AppPreferences.getInstance(this.context).isNightMode()) {
            howToUseBinding.root.setBackgroundResource(R.color.transparent);
            howToUseBinding.llDialogRoot.setBackgroundResource(R.drawable.shape_how_to_use_dialog_bg_dark);
            // setAnimation(String) loads a Lottie composition from the assets by file name; day
            // and night each pass their own name.
            howToUseBinding.ivArrow.setAnimation(Strings.resolve("", ""));
        } else {
            howToUseBinding.root.setBackgroundResource(R.color.transparent);
            howToUseBinding.llDialogRoot.setBackgroundResource(R.drawable.shape_how_to_use_dialog_bg);
            howToUseBinding.ivArrow.setAnimation(Strings.resolve("", ""));
        }
        // Playback starts only after the branch above has loaded the animation for the current
        // mode.
        howToUseBinding.ivArrow.playAnimation();
    }

    /* Builds "  <text>" with a leading circle label and the app name emphasised in the given colour. */
    public static SpannableStringBuilder buildStepLabel(WebHowToUseDialog webHowToUseDialog, int iStringId, int iColor) {
        // The app name is read once and used both as the format argument and as the text to search
        // for when emphasising.
        String stringText = webHowToUseDialog.context.getString(R.string.whats_app_name);
        // The two leading spaces matter: the first is covered by the circle icon below and the
        // second leaves a gap. For example, formatted text "Open X here" becomes "  Open X here".
        String absPath = PathUtils.newBuilder("  ").append(webHowToUseDialog.context.getString(iStringId, new Object[]{stringText})).toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(absPath);
        Drawable drawableCompat = ContextCompat.getDrawable(webHowToUseDialog.context, R.drawable.shape_web_how_to_use_circle_label);
        // getDimension returns pixels as a float, truncated here; the icon is a square of that
        // size.
        int iDimension = (int) webHowToUseDialog.context.getResources().getDimension(R.dimen.cm_dp_6);
        if (drawableCompat != null) {
            drawableCompat.setBounds(0, 0, iDimension, iDimension);
        }
        // ALIGN_CENTER exists only from API 29; earlier versions align the icon to the baseline
        // instead. Either way the image replaces character 0 only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            spannableStringBuilder.setSpan(new ImageSpan(drawableCompat, DynamicDrawableSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(new ImageSpan(drawableCompat, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Only the first occurrence is emphasised. In "  Open X here" with app name "X", iIndexOf
        // is 7 and the spans cover 7 to 8. If the formatted string lacks the name, no emphasis is
        // added.
        int iIndexOf = absPath.indexOf(stringText);
        if (iIndexOf != -1) {
            // The Typeface-based TypefaceSpan constructor needs API 28; older devices still get
            // the bold style and colour below with the default font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                spannableStringBuilder.setSpan(new TypefaceSpan(ResourcesCompat.getFont(webHowToUseDialog.context, R.font.rhd_bold)), iIndexOf, stringText.length() + iIndexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), iIndexOf, stringText.length() + iIndexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(webHowToUseDialog.context, iColor)), iIndexOf, stringText.length() + iIndexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public final void showStep() {
        if (this.step == 1) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            // The two lists run in parallel: entry k of arrayList is the key for page k and entry
            // k of arrayList2 is that page's tab binding, so their order must stay matched.
            arrayList.add(Integer.valueOf(0));
            arrayList2.add(TabAndroidBinding.inflate(getLayoutInflater()));
            arrayList.add(1);
            arrayList2.add(TabIosBinding.inflate(getLayoutInflater()));
            // OnFeedbackListener acts as the pager adapter. It receives the page keys and an
            // ActionHolder built on this dialog.
            OnFeedbackListener pagerAdapter = new OnFeedbackListener(this, arrayList, new ActionHolder(this, 2));
            // Kept in a field so the runnable outlives this method along with the adapter it
            // wraps.
            this.pageRunnable = new ErrorCallback(this, pagerAdapter, 27);
            ((HowToUseBinding) this.binding).llStep1.setVisibility(View.VISIBLE);
            ((HowToUseBinding) this.binding).scrollRoot.setVisibility(View.GONE);
            ((HowToUseBinding) this.binding).viewPager.setSaveEnabled(false);
            ((HowToUseBinding) this.binding).viewPager.setAdapter(pagerAdapter);
            ((HowToUseBinding) this.binding).viewPager.setOffscreenPageLimit(2);
            // The two true flags are autoRefresh and smoothScroll: tabs are rebuilt when the
            // adapter's data changes, and tab taps scroll the pager smoothly. PageTabConfigurator
            // receives the tab bindings to set up each tab.
            new TabLayoutMediator(((HowToUseBinding) this.binding).tabLayout, ((HowToUseBinding) this.binding).viewPager, true, true, new PageTabConfigurator(arrayList2)).attach();
            ((HowToUseBinding) this.binding).viewPager.registerOnPageChangeCallback(new HowToUsePageCallback(this, arrayList2));
            // Step 1 passes ivProgress1 to the progress callback; step 2 passes ivProgress2, so
            // the indicator tracks the current step.
            ThemeStyle.dispatchCallback(this.context, (HowToUseBinding) this.binding, new ProgressIconCallback(this, ((HowToUseBinding) this.binding).ivProgress1));
            ((HowToUseBinding) this.binding).tvNext.setText(R.string.rp_next);
            ((HowToUseBinding) this.binding).tvTitle.setText(R.string.how_to_use_ask);
            ((HowToUseBinding) this.binding).ivArrow.setOnClickListener(new HowToUseClickListener(this, 1));
            ((HowToUseBinding) this.binding).llDialogRoot.post(new JumpTask(this, 12));
        } else if (this.step == 2) {
            ((HowToUseBinding) this.binding).llDialogRoot.getLayoutParams().height = ((HowToUseBinding) this.binding).llDialogRoot.getHeight();
            // The preceding line pins llDialogRoot to its current pixel height, so swapping the
            // pager for the guide keeps the dialog the same size. Here the step-2 progress icon is
            // passed to the theme callback.
            ThemeStyle.dispatchCallback(this.context, (HowToUseBinding) this.binding, new ProgressIconCallback(this, ((HowToUseBinding) this.binding).ivProgress2));
            ((HowToUseBinding) this.binding).llStep1.setVisibility(View.GONE);
            ((HowToUseBinding) this.binding).scrollRoot.setVisibility(View.VISIBLE);
            // The guide layout is inflated on each step-2 render and checked with the same
            // tracked-id pattern as createBinding.
            View viewInflate = getLayoutInflater().inflate(R.layout.guide_web_how_to_use_3, null, false);
            int i = R.id.feedback_suggestion;
            LinearLayout linearLayout = (LinearLayout) ViewUtils.findChild(viewInflate, R.id.feedback_suggestion);
            if (linearLayout != null) {
                i = R.id.tv_content_1;
                TextView textView = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_content_1);
                if (textView != null) {
                    i = R.id.tv_content_2;
                    TextView textView2 = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_content_2);
                    if (textView2 != null) {
                        i = R.id.tv_content2_title;
                        TextView textView3 = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_content2_title);
                        if (textView3 != null) {
                            i = R.id.tv_content_title;
                            TextView textView4 = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_content_title);
                            if (textView4 != null) {
                                i = R.id.tv_feedback_suggestion;
                                TextView textView5 = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_feedback_suggestion);
                                if (textView5 != null) {
                                    i = R.id.tv_label_1;
                                    TextView textView6 = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_label_1);
                                    if (textView6 != null) {
                                        i = R.id.tv_label_2;
                                        TextView textView7 = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_label_2);
                                        if (textView7 != null) {
                                            FeedbackStepBinding feedbackStepBinding = new FeedbackStepBinding((ConstraintLayout) viewInflate, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                            // NestedScrollView may host only one direct child, so
                                            // a guide from an earlier render is removed first,
                                            // with the scroll area's height frozen so it does not
                                            // collapse meanwhile.
                                            if (((HowToUseBinding) this.binding).scrollRoot.getChildCount() != 0) {
                                                ((HowToUseBinding) this.binding).scrollRoot.getLayoutParams().height = ((HowToUseBinding) this.binding).scrollRoot.getHeight();
                                                ((HowToUseBinding) this.binding).scrollRoot.removeAllViews();
                                            }
                                            ((HowToUseBinding) this.binding).scrollRoot.addView(feedbackStepBinding.getRoot());
                                            ((HowToUseBinding) this.binding).tvNext.setText(R.string.done);
                                            ((HowToUseBinding) this.binding).tvTitle.setText(this.context.getString(R.string.whatscan_close_login_reminder_title, new Object[]{this.context.getString(R.string.whats_app_name)}));
                                            // The app name fills the second argument of the tips
                                            // format string below, after the other-notifications
                                            // text.
                                            String stringText = this.context.getString(R.string.whats_app_name);
                                            Context context = this.context;
                                            String marker = Strings.resolve("", "");
                                            // The builder is edited in place before display, so
                                            // removals shift only the text after each removed
                                            // match.
                                            StringBuilder sb = new StringBuilder(context.getString(R.string.whatscan_close_login_reminder_tips1, new Object[]{context.getString(R.string.whatscan_other_notifications), stringText}));
                                            // Strip the last two occurrences of the marker from the tips text.
                                            int iLastIndexOf = sb.lastIndexOf(marker);
                                            // The removals are nested, so a second one happens
                                            // only if a first match existed. For example, with
                                            // matches at 10, 25 and 40, the matches at 40 and then
                                            // 25 are removed and the one at 10 stays.
                                            if (iLastIndexOf != -1) {
                                                sb.replace(iLastIndexOf, marker.length() + iLastIndexOf, "");
                                                int iLastIndexOf2 = sb.lastIndexOf(marker);
                                                if (iLastIndexOf2 != -1) {
                                                    sb.replace(iLastIndexOf2, marker.length() + iLastIndexOf2, "");
                                                }
                                            }
                                            textView4.setText(sb);
                                            // The theme callback receives the new guide binding so
                                            // it can style the guide's views for the current mode.
                                            ThemeStyle.dispatchCallback(this.context, feedbackStepBinding, new GuideStepCallback(this, feedbackStepBinding));
                                            String stringText2 = this.context.getString(R.string.feedback_or_suggestion);
                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringText2);
                                            // EXCLUSIVE_EXCLUSIVE over the full length underlines
                                            // the whole feedback label.
                                            spannableStringBuilder.setSpan(new UnderlineSpan(), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            textView5.setText(spannableStringBuilder);
                                            // The feedback row uses HowToUseClickListener with 0,
                                            // while the arrow in step 1 uses 1.
                                            linearLayout.setOnClickListener(new HowToUseClickListener(this, 0));
                                            // An analytics event is logged each time the guide
                                            // step is rendered.
                                            ViewUtils.logEvent(this.context, Strings.resolve("", ""), Strings.resolve("", ""));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a guide-layout lookup failed; the message names the id left in i.
            throw new NullPointerException(Strings.resolve("", "").concat(viewInflate.getResources().getResourceName(i)));
        }
    }

    /** Moves the dialog from its first step to the second; false when it is past the first step. */
    public boolean hasNextStep() {
        // Returns false before the binding exists or once step has moved past 1, so repeated calls
        // advance at most once.
        if (this.step != 1 || this.binding == null) {
            return false;
        }
        // After this increment step is 2, so showStep renders the guide.
        this.step++;
        showStep();
        return true;
    }

    @Override
    public void onClick(View view) {
        // Only the Next button is handled here; the arrow and the feedback row have their own
        // listeners.
        if (view == ((HowToUseBinding) this.binding).tvNext) {
            this.step++;
            // The press that would move past step 2 dismisses the dialog instead of rendering;
            // step is left at 3.
            if (this.step > 2) {
                dismiss();
            } else {
                showStep();
            }
        }
    }
}
