/*
 * Shows a FAQ screen with three collapsible questions, a back button and a feedback entry.
 * createBinding inflates the layout and looks up every child view, and fails with the name of the
 * first missing id. initViews then wires the clicks and fills four answer texts through
 * highlightKeywords, which makes chosen words bold and colored. It then collapses every section. A
 * click on a question header reads the visibility of that section's first text to decide whether
 * to expand or collapse it, and toggleSection applies that state to the section's arrow and all of
 * its texts.
 */
package whatsapp.scan.whatscan.ui.activity.whatsweb;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import compat.ColorResolver;
import databinding.ActivityWhatsWebFaqBinding;
import binding.IncludeTitleBinding;
import helpers.ViewUtils;

import java.util.ArrayList;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The activity listens to its own clicks. onClick tells views apart by comparing them to the
 * binding fields, so any view registered here must also be matched there.
 */
public class WhatsWebFaqActivity extends BaseActivity<ActivityWhatsWebFaqBinding> implements View.OnClickListener{

    @Override
    public ActivityWhatsWebFaqBinding createBinding(LayoutInflater inflater) {
        // The layout is inflated with no parent. Its root becomes the binding's root and must be a
        // LinearLayoutCompat, as the cast at the return requires.
        View root = inflater.inflate(R.layout.activity_whats_web_faq, null, false);
        // id of the view looked up last, reported when it is missing
        int id = R.id.cl_faq_1;
        // Each lookup runs only when every earlier one succeeded, so the chain stops at the first
        // absent view and id still holds that view's id.
        ConstraintLayout clFaq1 = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.cl_faq_1);
        if (clFaq1 != null) {
            id = R.id.cl_faq_2;
            ConstraintLayout clFaq2 = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.cl_faq_2);
            if (clFaq2 != null) {
                id = R.id.cl_faq_3;
                ConstraintLayout clFaq3 = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.cl_faq_3);
                if (clFaq3 != null) {
                    id = R.id.common_title;
                    View commonTitle = ViewUtils.findChildViewById(root, R.id.common_title);
                    if (commonTitle != null) {
                        // The included title gets its own binding. Its titleText and backLayout
                        // are used in initViews and onClick.
                        IncludeTitleBinding titleBinding = IncludeTitleBinding.bind(commonTitle);
                        id = R.id.fl_feedback;
                        FrameLayout flFeedback = (FrameLayout) ViewUtils.findChildViewById(root, R.id.fl_feedback);
                        if (flFeedback != null) {
                            id = R.id.iv_arrow_faq_1;
                            AppCompatImageView arrow1 = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_arrow_faq_1);
                            if (arrow1 != null) {
                                id = R.id.iv_arrow_faq_2;
                                AppCompatImageView arrow2 = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_arrow_faq_2);
                                if (arrow2 != null) {
                                    id = R.id.iv_arrow_faq_3;
                                    AppCompatImageView arrow3 = (AppCompatImageView) ViewUtils.findChildViewById(root, R.id.iv_arrow_faq_3);
                                    if (arrow3 != null) {
                                        id = R.id.tv_amb_content_1;
                                        AppCompatTextView ambContent1 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_amb_content_1);
                                        if (ambContent1 != null) {
                                            id = R.id.tv_amb_content_2;
                                            AppCompatTextView ambContent2 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_amb_content_2);
                                            if (ambContent2 != null) {
                                                id = R.id.tv_faq_title_1;
                                                AppCompatTextView faqTitle1 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_faq_title_1);
                                                if (faqTitle1 != null) {
                                                    id = R.id.tv_faq_title_2;
                                                    AppCompatTextView faqTitle2 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_faq_title_2);
                                                    if (faqTitle2 != null) {
                                                        id = R.id.tv_faq_title_3;
                                                        AppCompatTextView faqTitle3 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_faq_title_3);
                                                        if (faqTitle3 != null) {
                                                            id = R.id.tv_flp_content_1;
                                                            AppCompatTextView flpContent1 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_flp_content_1);
                                                            if (flpContent1 != null) {
                                                                id = R.id.tv_flp_content_2;
                                                                AppCompatTextView flpContent2 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_flp_content_2);
                                                                if (flpContent2 != null) {
                                                                    id = R.id.tv_lu_content_1;
                                                                    AppCompatTextView luContent1 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_lu_content_1);
                                                                    if (luContent1 != null) {
                                                                        id = R.id.tv_lu_content_2;
                                                                        AppCompatTextView luContent2 = (AppCompatTextView) ViewUtils.findChildViewById(root, R.id.tv_lu_content_2);
                                                                        if (luContent2 != null) {
                                                                            // This point is reached only when all seventeen
                                                                            // lookups found their views, so every field of the
                                                                            // binding is non-null.
                                                                            return new ActivityWhatsWebFaqBinding((LinearLayoutCompat) root,
                                                                                    clFaq1, clFaq2, clFaq3, titleBinding, flFeedback,
                                                                                    arrow1, arrow2, arrow3, ambContent1, ambContent2,
                                                                                    faqTitle1, faqTitle2, faqTitle3, flpContent1, flpContent2,
                                                                                    luContent1, luContent2);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if tv_faq_title_2 is absent, id
        // was last set to it and its full resource name ends the exception message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException(common.Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) binding.titleBinding.titleText).setText(R.string.setting_faq);
        ((FrameLayout) binding.titleBinding.backLayout).setOnClickListener(this);
        binding.feedbackLayout.setOnClickListener(this);
        // Only the three header layouts take clicks. The arrows and texts inside them have no
        // listeners of their own.
        binding.clFaq1.setOnClickListener(this);
        binding.clFaq2.setOnClickListener(this);
        binding.clFaq3.setOnClickListener(this);

        // Each answer is a format string filled with another string resource, and the same
        // resource text is passed as the keyword, so highlightKeywords finds it inside the
        // formatted answer. The keyword lists are built as anonymous ArrayList subclasses with
        // instance initializers.
        binding.ambContent1.setText(highlightKeywords(getString(R.string.whatscan_faq_q1_answer1,getString(R.string.whatscan_advanced_mode)),new ArrayList<>(){{add(getString(R.string.whatscan_advanced_mode));}}));
        binding.ambContent2.setText(highlightKeywords(getString(R.string.whatscan_faq_q1_answer2,getString(R.string.whatscan_basic_mode),getString(R.string.whatscan_advanced_mode)),new ArrayList<>(){{add(getString(R.string.whatscan_basic_mode));add(getString(R.string.whatscan_advanced_mode));}}));
        // The download-failed text goes through the same lowercase and replace steps for both the
        // format argument and the keyword. Changing one without the other would make the keyword
        // differ from the text in the answer.
        binding.flpContent1.setText(highlightKeywords(getString(R.string.whatscan_faq_q2_answer1,getString(R.string.download_failed).toLowerCase().replace(common.Strings.decode("", ""),"")),new ArrayList<>(){{add(getString(R.string.download_failed).toLowerCase().replace(common.Strings.decode("", ""),""));}}));
        binding.flpContent2.setText(highlightKeywords(getString(R.string.whatscan_faq_q3_answer1,getString(R.string.whatscan_wa_restrictions)),new ArrayList<>(){{add(getString(R.string.whatscan_wa_restrictions));}}));

        // All three sections start collapsed, with the arrows pointing down and the texts GONE.
        // The second and third sections each pair an flp text with an lu text, which is why
        // onClick checks flpContent1 and flpContent2.
        toggleSection(false, binding.arrow1,binding.ambContent1,binding.ambContent2);
        toggleSection(false, binding.arrow2,binding.flpContent1,binding.luContent1);
        toggleSection(false, binding.arrow3,binding.flpContent2,binding.luContent2);

    }
    /**
     * Returns the content in a span builder, with the first occurrence of each non-empty keyword
     * made bold and tinted with the common text color. An empty list returns the text unstyled,
     * and a keyword that appears twice is styled only where it first appears.
     */
    public final SpannableStringBuilder highlightKeywords(String content, ArrayList<String> keywords) {
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        if(keywords.size()==0)return span;
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) continue;
            // The search runs on the plain content string, whose offsets match the builder because
            // the builder starts as a copy of the same characters. For example, a keyword of
            // length 8 found at index 12 is styled from 12 to 20.
            int start = content.indexOf(keyword);
            int end = start + keyword.length();
            // SPAN_INCLUSIVE_EXCLUSIVE extends the span to text inserted at its start but not to
            // text inserted at its end. Both the bold and the color span use the same range.
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ColorResolver.ColorCompat.getColor(WhatsWebFaqActivity.this,R.color.common_text_color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
    /**
     * Sets a section's state outright rather than flipping it. The arrow becomes the dropup icon
     * when expanded and the dropdown icon otherwise, and every passed view becomes VISIBLE or
     * GONE. GONE is used so that collapsed answers take no space.
     */
    public void toggleSection(boolean isExpanded, AppCompatImageView arrow, View... contents) {
        arrow.setImageResource(isExpanded ? R.drawable.ic_arrow_dropup : R.drawable.ic_arrow_dropdown);
        for (View content : contents) {
            content.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so a click from any view not listed here does nothing.
        if (v == binding.titleBinding.backLayout) {
            finish();
        } else if (v == binding.feedbackLayout) {
            // The feedback entry opens FeedBackActivity on top, and this screen stays in the back
            // stack.
            startActivity(new Intent(this, FeedBackActivity.class));
        }else if(v == binding.clFaq1){
            // The section's first text stands for the whole section, since toggleSection always
            // sets all of its texts together. If that text is GONE, isExpanded is true, so both
            // texts appear and the arrow turns up.
            boolean isExpanded = binding.ambContent1.getVisibility() != View.VISIBLE;
            toggleSection(isExpanded, binding.arrow1,binding.ambContent1,binding.ambContent2);
        }else if(v == binding.clFaq2){
            boolean isExpanded = binding.flpContent1.getVisibility() != View.VISIBLE;
            toggleSection(isExpanded, binding.arrow2,binding.flpContent1,binding.luContent1);
        }else if(v == binding.clFaq3){
            boolean isExpanded = binding.flpContent2.getVisibility() != View.VISIBLE;
            toggleSection(isExpanded, binding.arrow3,binding.flpContent2,binding.luContent2);
        }
    }
}
