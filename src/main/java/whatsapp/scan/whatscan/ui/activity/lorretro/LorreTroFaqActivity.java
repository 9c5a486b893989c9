/*
 * Builds a help screen of five collapsible question-and-answer rows, with a back button and a
 * feedback entry. createBinding inflates the layout and gathers every required child view into a
 * binding, failing fast if one is absent. initViews runs an integrity check first, then registers
 * this activity as click listener, builds the first three answers from HTML string resources with
 * restyled bold and italic runs, and starts every row collapsed. onClick and setFaqExpanded share
 * the binding to toggle a row and, when it opens, scroll it into view.
 */
package whatsapp.scan.whatscan.ui.activity.lorretro;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.storage.AppPreferences;

import base.BaseActivity;

import binding.ActivityLorreTroFaqBinding;
import binding.IncludeTitleBinding;

import charsets.CharsetHolder;

import integrity.IntegrityChecker;

import compat.ColorResolver;

import java.nio.charset.Charset;
import java.util.Arrays;

import res.FontLoader;

import helpers.ViewUtils;

import common.Strings;

import html.HtmlHelper;

import tracking.ScreenTracker;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Acts as the single click listener for the back button, the feedback row and all five FAQ
 * headers, telling them apart by identity in onClick.
 */
public class LorreTroFaqActivity extends BaseActivity<ActivityLorreTroFaqBinding> implements View.OnClickListener {
    /**
     * Looks up each child view in a fixed order and returns the binding only when every lookup
     * succeeds; the first missing view stops the chain and skips all later lookups.
     */
    @Override
    public ActivityLorreTroFaqBinding createBinding(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the root is returned as is and later
        // cast to LinearLayoutCompat for the binding.
        View view = inflater.inflate(R.layout.activity_whats_delete_faq, null, false);
        // id is reassigned before each lookup, so after a failed lookup it still holds the id that
        // was not found, which the exception below reports.
        int id = R.id.cl_faq_1;
        ConstraintLayout clFaq1 = (ConstraintLayout) ViewUtils.findView(view, id);
        if (clFaq1 != null) {
            id = R.id.cl_faq_2;
            ConstraintLayout clFaq2 = (ConstraintLayout) ViewUtils.findView(view, id);
            if (clFaq2 != null) {
                id = R.id.cl_faq_3;
                ConstraintLayout clFaq3 = (ConstraintLayout) ViewUtils.findView(view, id);
                if (clFaq3 != null) {
                    id = R.id.cl_faq_4;
                    ConstraintLayout clFaq4 = (ConstraintLayout) ViewUtils.findView(view, id);
                    if (clFaq4 != null) {
                        id = R.id.cl_faq_5;
                        ConstraintLayout clFaq5 = (ConstraintLayout) ViewUtils.findView(view, id);
                        if (clFaq5 != null) {
                            id = R.id.common_title;
                            View commonTitle = ViewUtils.findView(view, id);
                            if (commonTitle != null) {
                                // The shared title bar is an included layout, so it is bound into
                                // its own IncludeTitleBinding instead of being stored as a bare
                                // view.
                                IncludeTitleBinding titleBinding = IncludeTitleBinding.bind(commonTitle);
                                id = R.id.fl_feedback;
                                FrameLayout flFeedback = (FrameLayout) ViewUtils.findView(view, id);
                                if (flFeedback != null) {
                                    id = R.id.iv_arrow_faq_1;
                                    AppCompatImageView ivArrowFaq1 = (AppCompatImageView) ViewUtils.findView(view, id);
                                    if (ivArrowFaq1 != null) {
                                        id = R.id.iv_arrow_faq_2;
                                        AppCompatImageView ivArrowFaq2 = (AppCompatImageView) ViewUtils.findView(view, id);
                                        if (ivArrowFaq2 != null) {
                                            id = R.id.iv_arrow_faq_3;
                                            AppCompatImageView ivArrowFaq3 = (AppCompatImageView) ViewUtils.findView(view, id);
                                            if (ivArrowFaq3 != null) {
                                                id = R.id.iv_arrow_faq_4;
                                                AppCompatImageView ivArrowFaq4 = (AppCompatImageView) ViewUtils.findView(view, id);
                                                if (ivArrowFaq4 != null) {
                                                    id = R.id.iv_arrow_faq_5;
                                                    AppCompatImageView ivArrowFaq5 = (AppCompatImageView) ViewUtils.findView(view, id);
                                                    if (ivArrowFaq5 != null) {
                                                        id = R.id.scroll_view;
                                                        NestedScrollView scrollView = (NestedScrollView) ViewUtils.findView(view, id);
                                                        if (scrollView != null) {
                                                            id = R.id.tv_amb_content_1;
                                                            AppCompatTextView tvAmbContent1 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                            if (tvAmbContent1 != null) {
                                                                id = R.id.tv_amb_content_2;
                                                                AppCompatTextView tvAmbContent2 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                if (tvAmbContent2 != null) {
                                                                    id = R.id.tv_amb_content_3;
                                                                    AppCompatTextView tvAmbContent3 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                    if (tvAmbContent3 != null) {
                                                                        id = R.id.tv_amb_content_4;
                                                                        AppCompatTextView tvAmbContent4 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                        if (tvAmbContent4 != null) {
                                                                            id = R.id.tv_amb_content_5;
                                                                            AppCompatTextView tvAmbContent5 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                            if (tvAmbContent5 != null) {
                                                                                id = R.id.tv_faq_title_1;
                                                                                AppCompatTextView tvFaqTitle1 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                                if (tvFaqTitle1 != null) {
                                                                                    id = R.id.tv_faq_title_2;
                                                                                    AppCompatTextView tvFaqTitle2 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                                    if (tvFaqTitle2 != null) {
                                                                                        id = R.id.tv_faq_title_3;
                                                                                        AppCompatTextView tvFaqTitle3 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                                        if (tvFaqTitle3 != null) {
                                                                                            id = R.id.tv_faq_title_4;
                                                                                            AppCompatTextView tvFaqTitle4 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                                            if (tvFaqTitle4 != null) {
                                                                                                id = R.id.tv_faq_title_5;
                                                                                                AppCompatTextView tvFaqTitle5 = (AppCompatTextView) ViewUtils.findView(view, id);
                                                                                                if (tvFaqTitle5 != null) {
                                                                                                    // Argument order must match the binding constructor:
                                                                                                    // root, the five rows, title, feedback, arrows,
                                                                                                    // scroll view, answers, then titles.
                                                                                                    return new ActivityLorreTroFaqBinding((LinearLayoutCompat) view, clFaq1, clFaq2, clFaq3, clFaq4, clFaq5, titleBinding, flFeedback, ivArrowFaq1, ivArrowFaq2, ivArrowFaq3, ivArrowFaq4, ivArrowFaq5, scrollView, tvAmbContent1, tvAmbContent2, tvAmbContent3, tvAmbContent4, tvAmbContent5, tvFaqTitle1, tvFaqTitle2, tvFaqTitle3, tvFaqTitle4, tvFaqTitle5);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message ends with the resource name of
        // that id, found through the view's resources.
        throw new NullPointerException(Strings.concat("", "").concat(view.getResources().getResourceName(id)));
    }

    /**
     * Setup order matters: tracking, then the integrity check, which must pass before any listener
     * or text is set, then content and collapsed state.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        ScreenTracker.track(this);
        // Integrity check: aborts when the reference bytes do not match
        try {
            // Takes the 31 characters from index 2710 up to 2741; a shorter source makes substring
            // throw, which the catch below turns into a failure.
            String s = IntegrityChecker.readData(this).substring(2710, 2741);
            Charset charset = CharsetHolder.DEFAULT;
            byte[] bytes = s.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The current time's parity picks the check mode: even runs a partial prefix
            // comparison, odd compares the whole byte arrays.
            long l = System.currentTimeMillis() % 2;
            if (l == 0L) {
                // Only a random-length prefix is checked in this mode, and the bound is half the
                // byte count, so a 31-byte input gives a bound of 15.
                int limit = IntegrityChecker.random.nextInt(0, bytes.length / 2);
                int index = 0;
                int result;
                while (true) {
                    // Once index passes limit with every byte matching, result gets the success
                    // marker; the first differing byte instead sets 16 and ends the loop.
                    if (index > limit) {
                        result = 134217728;
                        break;
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16;
                        break;
                    }
                    index++;
                }
                // XOR with 0x8000000 is zero only when result equals 134217728, so the mismatch
                // value 16 takes the failure path.
                if ((result ^ 0x8000000) != 0) {
                    IntegrityChecker.fail();
                    // throw null raises a NullPointerException inside the try, so the catch block
                    // runs too, calling fail a second time before a new exception leaves
                    // initViews.
                    throw null;
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }
        ((TextView) binding.titleBinding.titleText).setText(R.string.setting_faq);
        binding.titleBinding.backButton.setOnClickListener(this);
        // The feedback row and the back button share this listener; onClick tells them apart by
        // comparing view references.
        binding.feedbackLayout.setOnClickListener(this);

        // Each of the five header rows toggles its own answer; rows 4 and 5 get no text here, so
        // they show whatever the layout defines.
        binding.faqLayout1.setOnClickListener(this);
        binding.faqLayout2.setOnClickListener(this);
        binding.faqLayout3.setOnClickListener(this);
        binding.faqLayout4.setOnClickListener(this);
        binding.faqLayout5.setOnClickListener(this);

        // The first answer joins four string resources with a separator placed between each pair
        // before being parsed as HTML.
        String faqText1 = getString(R.string.whatscan_how_it_works_answer1) +
                Strings.concat("", "") +
                getString(R.string.whatscan_how_it_works_answer2) +
                Strings.concat("", "") +
                getString(R.string.whatscan_how_it_works_answer3) +
                Strings.concat("", "") +
                getString(R.string.whatscan_how_it_works_answer4);
        // This replacement runs on every launch; the night-mode branch below applies a second
        // replacement to the same text only when the dark theme preference is set.
        faqText1 = faqText1.replace(Strings.concat("", ""), Strings.concat("", ""));
        if(AppPreferences.getInstance(this).isNightMode()){
            faqText1 = faqText1.replace(Strings.concat("", ""), Strings.concat("", ""));
        }
        // Compact mode parses the markup into a Spanned whose bold and italic tags become
        // StyleSpan objects.
        Spanned spannedText1 = HtmlHelper.fromHtml(faqText1, Html.FROM_HTML_MODE_COMPACT);
        // The parsed text is copied into a mutable builder because spans are added to it below.
        SpannableStringBuilder spannableBuilder1 = new SpannableStringBuilder(spannedText1);
        // Only StyleSpan runs are collected, so other parsed spans such as links keep their
        // default look.
        StyleSpan[] spans1 = spannableBuilder1.getSpans(0, spannableBuilder1.length(), StyleSpan.class);
        // Give the styled parts the app font and the common text color
        if (spans1 != null && spans1.length != 0) {

            for (StyleSpan style : spans1) {
                int startIndex = spannableBuilder1.getSpanStart(style);
                int endIndex = spannableBuilder1.getSpanEnd(style);
                // getSpanStart and getSpanEnd return -1 for a span not attached to this text; such
                // spans are skipped.
                if (startIndex != -1 && endIndex != -1) {
                    int i;
                    CharSequence subText = spannableBuilder1.subSequence(startIndex, endIndex);
                    // The flag is set only when the run's text equals one fixed string; that run
                    // gets the italic face and every other run gets bold.
                    if (subText != null && subText.toString().equals(Strings.concat("", ""))) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    // The TypefaceSpan constructor taking a Typeface exists only from API 28, so
                    // older devices get the color span alone and keep the stock bold or italic.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface typeface = Typeface.create(FontLoader.load(this, R.font.rhd_black), i != 0 ? Typeface.ITALIC : Typeface.BOLD);
                        spannableBuilder1.setSpan(new TypefaceSpan(typeface), startIndex, endIndex,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The color span is applied on all API levels so that styled runs always use
                    // the common text color.
                    spannableBuilder1.setSpan(new ForegroundColorSpan(ColorResolver.ColorCompat.resolveColor(this, R.color.common_text_color)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Setting the builder keeps its spans, so the custom faces and colors show in the first
        // answer view.
        binding.ambContent1.setText(spannableBuilder1);

        // The second answer goes through the same pipeline with three parts and two separators.
        String faqText2 = getString(R.string.whatscan_faq_cannot_recover_messages_answer1) +
                Strings.concat("", "") +
                getString(R.string.whatscan_faq_cannot_recover_messages_answer2) +
                Strings.concat("", "") +
                getString(R.string.whatscan_faq_cannot_recover_messages_answer3);
        faqText2 = faqText2.replace(Strings.concat("", ""), Strings.concat("", ""));
        if(AppPreferences.getInstance(this).isNightMode()){
            faqText2 = faqText2.replace(Strings.concat("", ""), Strings.concat("", ""));
        }
        Spanned spannedText2 = HtmlHelper.fromHtml(faqText2, Html.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder spannableBuilder2 = new SpannableStringBuilder(spannedText2);
        StyleSpan[] spans2 = spannableBuilder2.getSpans(0, spannableBuilder2.length(), StyleSpan.class);
        // Same restyling as the first answer: text-matched runs become italic, the rest bold, each
        // in the common text color.
        if (spans2 != null && spans2.length != 0) {
            for (StyleSpan style : spans2) {
                int startIndex = spannableBuilder2.getSpanStart(style);
                int endIndex = spannableBuilder2.getSpanEnd(style);
                if (startIndex != -1 && endIndex != -1) {
                    int i;
                    CharSequence subText = spannableBuilder2.subSequence(startIndex, endIndex);
                    if (subText != null && subText.toString().equals(Strings.concat("", ""))) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface typeface = Typeface.create(FontLoader.load(this, R.font.rhd_black), i != 0 ? Typeface.ITALIC : Typeface.BOLD);
                        spannableBuilder2.setSpan(new TypefaceSpan(typeface), startIndex, endIndex,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    spannableBuilder2.setSpan(new ForegroundColorSpan(ColorResolver.ColorCompat.resolveColor(this, R.color.common_text_color)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        binding.ambContent2.setText(spannableBuilder2);

        // The media auto-download label is wrapped in extra strings and passed as a format
        // argument, so it lands where the answer2 resource places it.
        String mediaAutoDownload = getString(R.string.whatscan_media_auto_download);
        String faqText3 =
                getString(R.string.whatscan_faq_cannot_recover_files_answer1) + Strings.concat("", "") +
                        getString(R.string.whatscan_faq_cannot_recover_files_answer2, Strings.concat("", "") + mediaAutoDownload + Strings.concat("", ""));
        // Unlike the first two answers, this text gets a replacement only in night mode.
        if(AppPreferences.getInstance(this).isNightMode()){
            faqText3 = faqText3.replace(Strings.concat("", ""), Strings.concat("", ""));
        }
        Spanned spannedText3 = HtmlHelper.fromHtml(faqText3, Html.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder spannableBuilder3 = new SpannableStringBuilder(spannedText3);
        StyleSpan[] spans3 = spannableBuilder3.getSpans(0, spannableBuilder3.length(), StyleSpan.class);
        if (spans3 != null && spans3.length != 0) {
            for (StyleSpan style : spans3) {
                int startIndex = spannableBuilder3.getSpanStart(style);
                int endIndex = spannableBuilder3.getSpanEnd(style);
                if (startIndex != -1 && endIndex != -1) {
                    // Here the italic choice comes from the span's own style instead of its text:
                    // style 2 is Typeface.ITALIC, so italic tags stay italic and bold or
                    // bold-italic runs become bold.
                    int type = style.getStyle();
                    int i = type == 2 ? 1 : 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface typeface = Typeface.create(FontLoader.load(this, R.font.rhd_black), i != 0 ? Typeface.ITALIC : Typeface.BOLD);
                        spannableBuilder3.setSpan(new TypefaceSpan(typeface), startIndex, endIndex,  Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    spannableBuilder3.setSpan(new ForegroundColorSpan(ColorResolver.ColorCompat.resolveColor(this, R.color.common_text_color)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Answers 4 and 5 are not filled in; their layout text stays unchanged.
        binding.ambContent3.setText(spannableBuilder3);

        // All five answers are marked clickable, but only the first two get a link movement method
        // below, so taps on links work only in those two.
        binding.ambContent1.setClickable(true);
        binding.ambContent2.setClickable(true);
        binding.ambContent3.setClickable(true);
        binding.ambContent4.setClickable(true);
        binding.ambContent5.setClickable(true);
        // LinkMovementMethod hands taps on URL spans to their targets; without it links in the
        // text would show but not respond.
        binding.ambContent1.setMovementMethod(LinkMovementMethod.getInstance());
        binding.ambContent2.setMovementMethod(LinkMovementMethod.getInstance());
        // Every row starts collapsed; passing false also skips the delayed scroll.
        setFaqExpanded(false, binding.faqArrow1, binding.ambContent1);
        setFaqExpanded(false, binding.faqArrow2, binding.ambContent2);
        setFaqExpanded(false, binding.faqArrow3, binding.ambContent3);
        setFaqExpanded(false, binding.faqArrow4, binding.ambContent4);
        setFaqExpanded(false, binding.faqArrow5, binding.ambContent5);
    }

    /**
     * Swaps the arrow icon, shows or hides every given view, and on expand schedules a scroll so
     * the opened row is brought toward the top.
     */
    public void setFaqExpanded(final boolean expand, final AppCompatImageView arrow, View... views) {
        arrow.setImageResource(expand ? R.drawable.ic_arrow_dropup : R.drawable.ic_arrow_dropdown);
        for (View view : views) {
            // GONE removes the answer from layout entirely, so collapsed rows take no space in the
            // scroll view.
            view.setVisibility(expand ? View.VISIBLE : View.GONE);
        }
        if (expand) {
            // The scroll waits 100 ms so the layout pass after the visibility change has updated
            // the row bounds before they are read.
            binding.scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The arrow's parent is taken to be the FAQ row; if it is not a ViewGroup, no
                    // scrolling happens.
                    ViewParent viewParent = arrow.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ViewGroup layout = (ViewGroup) viewParent;
                        int bottom = layout.getBottom();
                        // Bottom is in the parent's coordinates: with a scroll view 1800 px tall
                        // and a row ending at 1200 the method returns early, while a row ending at
                        // 2400 is scrolled so its top is at the top.
                        if (binding.scrollView.getHeight() > bottom) {
                            return;
                        }
                        // Scrolls vertically only, leaving the horizontal offset at zero.
                        binding.scrollView.scrollTo(0, layout.getTop());
                    }
                }
            }, 100L);
        }
    }

    /**
     * Dispatches by comparing the clicked view's reference with the bound views; a click from any
     * other view does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.titleBinding.backButton) {
            finish();
        } else if (v == binding.feedbackLayout) {
            // Opens the feedback screen without finishing this one, so back returns here.
            startActivity(new Intent(this, FeedBackActivity.class));
        }else if (v == binding.faqLayout1) {
            // The new state is the opposite of the current one: a VISIBLE answer gives b true, so
            // the call collapses it, and a GONE answer is expanded and scrolled into view.
            boolean b = binding.ambContent1.getVisibility() == View.VISIBLE;
            setFaqExpanded(!b, binding.faqArrow1, binding.ambContent1);
        }else if (v == binding.faqLayout2) {
            boolean b = binding.ambContent2.getVisibility() == View.VISIBLE;
            setFaqExpanded(!b, binding.faqArrow2, binding.ambContent2);
        }else if (v == binding.faqLayout3) {
            boolean b = binding.ambContent3.getVisibility() == View.VISIBLE;
            setFaqExpanded(!b, binding.faqArrow3, binding.ambContent3);
        }else if (v == binding.faqLayout4) {
            boolean b = binding.ambContent4.getVisibility() == View.VISIBLE;
            setFaqExpanded(!b, binding.faqArrow4, binding.ambContent4);
        }else if (v == binding.faqLayout5) {
            boolean b = binding.ambContent5.getVisibility() == View.VISIBLE;
            setFaqExpanded(!b, binding.faqArrow5, binding.ambContent5);
        }
    }
}
