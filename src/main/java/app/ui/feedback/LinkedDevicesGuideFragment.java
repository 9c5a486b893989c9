/*
 * Shows a guide with three tip texts and an underlined feedback link that opens FeedBackActivity.
 * Marked phrases in the tips are rendered bold and coloured. createBinding inflates the layout and
 * checks every required child view. initViews then calls LocaleValidator.validateLocale, runs an
 * integrity check that aborts through IntegrityChecker.fail, registers a theme callback that
 * redraws the tips in white or black shades, and wires a fling gesture. While the group view is
 * hidden, an upward fling runs the hosting WebHowToUseDialog's page runnable; onFinish reveals the
 * group, after which flings do nothing.
 */
package app.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import actions.ActionHolder;
import app.callback2.AttachCallback;
import app.callback2.FinishCallback;
import app.dialogs.WebHowToUseDialog;
import app.qrscan.ui.ThemeStyle;
import base.BaseFragment;
import binding.GuideWebHowToUseBinding;
import charsets.CharsetHolder;
import compat.ColorResolver;
import res.FontLoader;
import integrity.IntegrityChecker;
import listeners.OnFeedbackListener;
import locale.LocaleValidator;
import common.Strings;
import helpers.ViewUtils;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LinkedDevicesGuideFragment extends BaseFragment<GuideWebHowToUseBinding>
        implements FinishCallback {

    public static final int DEFAULT_FLAG = 0;

    public Context context;
    public OnFeedbackListener.FeedbackAction listener;

    /**
     * These are the delimiters applyHighlight looks for. Text between a startMarker and the first
     * following endMarker becomes a highlighted phrase, and both markers are dropped from the
     * shown text.
     */
    public String startMarker = Strings.decode("", "");
    public String endMarker = Strings.decode("", "");

    /**
     * Fills the second tip with two other string resources, removes one further decoded substring
     * from the result, and highlights the marked phrases in colorRes. It reads the fragment's
     * context field, so initViews must have assigned it first.
     */
    public static SpannableStringBuilder buildTipText(LinkedDevicesGuideFragment fragment, int colorRes) {
        String linkedDevices = fragment.context.getString(R.string.whatscan_linked_devices);
        String linkADevice = fragment.context.getString(R.string.whatscan_link_a_device);
        return fragment.applyHighlight(
                fragment.context.getString(R.string.whatscan_how_to_use_tips2, linkedDevices, linkADevice)
                        .replace(Strings.decode("", ""), ""),
                colorRes);
    }

    /**
     * Makes the group visible; from then on the fling handler in initViews returns before acting.
     */
    @Override
    public void onFinish() {
        binding.group.setVisibility(View.VISIBLE);
    }

    /**
     * Required children are looked up in turn, and id is updated before each lookup. When one is
     * missing, id still holds that view, and the thrown exception's message ends with its resource
     * name. For example, if tv_content1 is absent, every earlier check passes and the message
     * names tv_content1.
     */
    @Override
    public GuideWebHowToUseBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.guide_web_how_to_use_2, null, false);
        int id = R.id.feedback_suggestion;
        LinearLayout feedbackSuggestion = (LinearLayout) ViewUtils.findChildViewById(view, R.id.feedback_suggestion);
        if (feedbackSuggestion != null) {
            id = R.id.gp_view;
            Group group = (Group) ViewUtils.findChildViewById(view, R.id.gp_view);
            if (group != null) {
                id = R.id.iv_img_1;
                ImageView ivImg1 = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_img_1);
                if (ivImg1 != null) {
                    id = R.id.iv_img_2;
                    ImageView ivImg2 = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_img_2);
                    if (ivImg2 != null) {
                        id = R.id.ll_content_1;
                        LinearLayoutCompat llContent1 =
                                (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content_1);
                        if (llContent1 != null) {
                            id = R.id.ll_content_2;
                            LinearLayoutCompat llContent2 =
                                    (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content_2);
                            if (llContent2 != null) {
                                id = R.id.ll_content_3;
                                LinearLayoutCompat llContent3 =
                                        (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content_3);
                                if (llContent3 != null) {
                                    id = R.id.tv_content1;
                                    TextView tvContent1 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content1);
                                    if (tvContent1 != null) {
                                        id = R.id.tv_content_2;
                                        TextView tvContent2 =
                                                (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_2);
                                        if (tvContent2 != null) {
                                            id = R.id.tv_content_3;
                                            TextView tvContent3 =
                                                    (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_3);
                                            if (tvContent3 != null) {
                                                id = R.id.tv_feedback_suggestion;
                                                TextView tvFeedbackSuggestion = (TextView) ViewUtils.findChildViewById(
                                                        view, R.id.tv_feedback_suggestion);
                                                if (tvFeedbackSuggestion != null) {
                                                    return new GuideWebHowToUseBinding((NestedScrollView) view,
                                                            feedbackSuggestion, group, ivImg1, ivImg2, llContent1,
                                                            llContent2, llContent3, tvContent1, tvContent2, tvContent3,
                                                            tvFeedbackSuggestion);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // context is assigned only here, and applyHighlight, buildTipText, loadData and the theme
        // callbacks all read this field, so they depend on this assignment having run.
        context = getContext();

        LocaleValidator.validateLocale(context);

        // Integrity check: either a random-length prefix or the whole slice must match the expected bytes
        try {
            // A fixed 31-character slice of the reference read by IntegrityChecker is encoded with
            // CharsetHolder's charset and compared with the expected bytes. Whether the current
            // time in milliseconds is even decides which comparison runs.
            String reference = IntegrityChecker.readReference(context).substring(2422, 2453);
            Charset charset = CharsetHolder.charset;
            byte[] actual = reference.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % 2 == 0L) {
                // The even branch checks only a prefix, from index 0 to checkUntil inclusive,
                // where checkUntil is a random value below half the slice's byte length. For
                // example, a 31-byte slice gives checkUntil at most 14, so at most 15 bytes are
                // compared.
                int checkUntil = IntegrityChecker.random.nextInt(0, actual.length / 2);
                int i = 0;
                int outcome;
                while (true) {
                    if (i > checkUntil) {
                        // outcome becomes 134217728 (0x8000000) only when every compared byte
                        // matched, and 16 on the first mismatch. So the XOR below is zero exactly
                        // when the prefix matched.
                        outcome = 134217728;
                        break;
                    }
                    if (actual[i] != expected[i]) {
                        outcome = 16;
                        break;
                    }
                    i++;
                }
                if ((outcome ^ 0x8000000) != 0) {
                    IntegrityChecker.fail();
                    // throw null raises a NullPointerException, so execution never continues past
                    // a failed check even if fail returns.
                    throw null;
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }

        // ThemeStyle decides which callback runs. onAttach draws the texts in white shades and
        // onDetach in black shades. Both rebuild all three tip texts instead of just recolouring
        // them, because applyHighlight bakes the highlight colour into the spans it creates.
        ThemeStyle.dispatchCallback(context, binding, new AttachCallback<GuideWebHowToUseBinding>() {
            @Override
            public void onAttach(GuideWebHowToUseBinding b) {
                b.tvContent1.setTextColor(ColorResolver.ColorCompat.getColor(context, R.color.white_60));
                b.tvContent1.setText(
                        applyHighlight(context.getString(R.string.whatscan_ios_tips1), R.color.white));
                b.tvContent2.setText(buildTipText(LinkedDevicesGuideFragment.this, R.color.white));
                b.tvContent3.setText(
                        applyHighlight(
                                context.getString(R.string.whatscan_how_to_use_tips3), R.color.white));
                b.tvFeedbackSuggestion.setTextColor(
                        ColorResolver.ColorCompat.getColor(context, R.color.white_60));
            }

            @Override
            public void onDetach(GuideWebHowToUseBinding b) {
                b.tvContent1.setTextColor(ColorResolver.ColorCompat.getColor(context, R.color.black_60));
                b.tvContent1.setText(
                        applyHighlight(context.getString(R.string.whatscan_ios_tips1), R.color.black));
                b.tvContent2.setText(buildTipText(LinkedDevicesGuideFragment.this, R.color.black));
                b.tvContent3.setText(
                        applyHighlight(
                                context.getString(R.string.whatscan_how_to_use_tips3), R.color.black));
                b.tvFeedbackSuggestion.setTextColor(
                        ColorResolver.ColorCompat.getColor(context, R.color.black_60));
            }
        });

        // The group starts hidden; only onFinish makes it visible.
        binding.group.setVisibility(View.GONE);
        binding.feedbackSuggestion.setOnClickListener(v -> startActivity(new Intent(context, FeedBackActivity.class)));

        String text = context.getString(R.string.feedback_or_suggestion);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new UnderlineSpan(), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvFeedbackSuggestion.setText(ssb);

        GestureDetector gestureDetector =
                new GestureDetector(
                        getContext(),
                        new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onFling(
                                    MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                                if (binding.group.getVisibility() == View.VISIBLE) {
                                    return false;
                                }
                                // A negative velocityY is an upward fling in Android screen
                                // coordinates. listener must be an ActionHolder whose action is a
                                // WebHowToUseDialog, or the casts throw ClassCastException. A null
                                // listener makes the fling do nothing, and the event is never
                                // consumed.
                                if (velocityY < 0 && listener != null) {
                                    ((WebHowToUseDialog) ((ActionHolder) listener).action).pageRunnable
                                            .run();
                                }
                                return false;
                            }
                        });

        binding.root.setOnTouchListener(new TouchForwarder(gestureDetector, 1));
    }

    @Override
    public void loadData() {
        // Passes the context and two decoded strings to ViewUtils.openLink. context comes from
        // initViews, so this passes null if it runs before that.
        ViewUtils.openLink(
                context, Strings.decode("", ""), Strings.decode("", ""));
    }

    /**
     * The result is built in two passes. The first repeatedly takes the text between the first
     * startMarker and the first endMarker in remaining, then swaps that marked segment for the
     * bare phrase. The second strips every marker from text and styles the first occurrence of
     * each phrase. Writing the markers as S and E, "aSbbEcSdE" yields phrases bb and d, shown text
     * "abbcd", and spans over 1 to 3 and 4 to 5.
     */
    public final SpannableStringBuilder applyHighlight(String text, int colorRes) {
        // Collect the text between each marker pair
        ArrayList<String> highlightList = new ArrayList<>();
        String remaining = text;
        boolean hasMorePairs;
        do {
            hasMorePairs = remaining.contains(startMarker) && remaining.contains(endMarker);
            if (!hasMorePairs) break;

            int start = remaining.indexOf(startMarker);
            int end = remaining.indexOf(endMarker);
            String extracted = remaining.substring(start + startMarker.length(), end);
            highlightList.add(extracted);
            // Replacing the segment removes this pair's markers from remaining; without it the
            // loop would find the same pair forever.
            remaining = remaining.replace(remaining.substring(remaining.indexOf(startMarker),
                    remaining.indexOf(endMarker) + endMarker.length()), extracted);
        } while (true);

        text = text.replace(startMarker, "").replace(endMarker, "");

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Text with no complete marker pair comes back unstyled, with any single markers still
        // removed.
        if (highlightList.size() == 0) return builder;

        for (String keyword : highlightList) {
            // An empty phrase, from a startMarker directly followed by an endMarker, is skipped
            // rather than given a zero-length span.
            if (TextUtils.isEmpty(keyword)) continue;
            int start = text.indexOf(keyword);
            int end = start + keyword.length();

            // TypefaceSpan's Typeface constructor exists only from API 28 (P), so older devices
            // get just the StyleSpan bold below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface boldTypeface = FontLoader.load(context, R.font.rhd_bold);
                builder.setSpan(new TypefaceSpan(boldTypeface), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int color = ColorResolver.ColorCompat.getColor(context, colorRes);
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
