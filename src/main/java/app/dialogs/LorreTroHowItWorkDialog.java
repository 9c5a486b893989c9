/*
 * Shows a dialog with a four-part explanation rendered as styled HTML text. inflateBinding finds
 * the root layout, the content text and the OK button in the inflated layout, and wraps them in a
 * binding. setupViews then fills that binding. It sets the text direction from the layout
 * direction and joins the four answer strings. It applies one text substitution, plus a second in
 * night mode, and parses the result as HTML. Each StyleSpan the parser produced gets the app font
 * and text colour before the text is shown. The OK button's listener calls dismiss.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;

import app.storage.AppPreferences;
import common.PathUtils;
import common.Strings;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.util.AppUtils;

import binding.DeleteHowItWorkBinding;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class LorreTroHowItWorkDialog extends BaseBindingDialog<DeleteHowItWorkBinding> {
    public static final int DEFAULT_STATE = 0;

    public LorreTroHowItWorkDialog(Context context) {
        super(context);
    }

    @Override
    public DeleteHowItWorkBinding inflateBinding(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the returned view is
        // the layout's own top view, which the binding later casts to FrameLayout.
        View viewInflate = inflater.inflate(R.layout.dialog_whats_delete_how_it_work, null, false);
        // i always holds the id of the lookup in progress, so if a lookup fails, the exception
        // below names exactly the view that was not found.
        int i = R.id.ll_root;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewUtils.findChild(viewInflate, R.id.ll_root);
        if (linearLayoutCompat != null) {
            i = R.id.tv_content;
            TextView textView = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_content);
            if (textView != null) {
                i = R.id.tv_ok;
                TextView textView2 = (TextView) ViewUtils.findChild(viewInflate, R.id.tv_ok);
                if (textView2 != null) {
                    return new DeleteHowItWorkBinding((FrameLayout) viewInflate, linearLayoutCompat, textView, textView2);
                }
            }
        }
        // Reached only when one of the nested lookups returned null; the message ends with the
        // resource name of the id still held in i.
        throw new NullPointerException(Strings.resolve("", "").concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public void setupViews() {
        boolean zIsRtlLayout = AppUtils.isRtlLayout(getContext());
        // 4 and 3 are View.TEXT_DIRECTION_RTL and View.TEXT_DIRECTION_LTR, so text direction
        // follows the layout direction reported for the context.
        this.binding.root.setTextDirection(zIsRtlLayout ? 4 : 3);
        TextView textView = this.binding.tvContent;
        Context context = getContext();
        String stringText = context.getString(R.string.whatscan_how_it_works_answer1);
        String stringText2 = context.getString(R.string.whatscan_how_it_works_answer2);
        String stringText3 = context.getString(R.string.whatscan_how_it_works_answer3);
        String stringText4 = context.getString(R.string.whatscan_how_it_works_answer4);
        StringBuilder textBuilder = PathUtils.newBuilder(stringText);
        textBuilder.append(Strings.resolve("", ""));
        textBuilder.append(stringText2).append(Strings.resolve("", "")).append(stringText3).append(Strings.resolve("", "")).append(stringText4);
        // The replacement runs on the joined raw string before HTML parsing, so it can change
        // markup as well as visible text.
        String strReplace = textBuilder.toString().replace(Strings.resolve("", ""), Strings.resolve("", ""));
        if (AppPreferences.getInstance(getContext()).isNightMode()) {
            // Night mode adds a second replacement on the same already-substituted string; day
            // mode skips it.
            strReplace = strReplace.replace(Strings.resolve("", ""), Strings.resolve("", ""));
        }
        // Compact mode separates block-level elements with single line breaks rather than blank
        // lines.
        Spanned htmlText = HtmlCompat.fromHtml(strReplace, HtmlCompat.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(htmlText);
        // Restyle the bold parts of the HTML text with the app font and text colour.
        StyleSpan[] styleSpanArr = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), StyleSpan.class);
        if (styleSpanArr != null && styleSpanArr.length != 0) {
            for (StyleSpan styleSpan : styleSpanArr) {
                int spanStart = spannableStringBuilder.getSpanStart(styleSpan);
                int spanEnd = spannableStringBuilder.getSpanEnd(styleSpan);
                // A span whose start or end is -1 is no longer attached to the text and is
                // skipped.
                if (spanStart != -1 && spanEnd != -1) {
                    CharSequence charSequenceSubSequence = spannableStringBuilder.subSequence(spanStart, spanEnd);
                    // z is true only when the span covers text exactly equal to a fixed string;
                    // that span is made italic while every other styled span is made bold.
                    boolean z = charSequenceSubSequence != null && charSequenceSubSequence.toString().equals(Strings.resolve("", ""));
                    // The TypefaceSpan(Typeface) constructor exists only from API 28, so older
                    // devices keep the parser's own StyleSpan styling and get only the colour
                    // change below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface boldTypeface = ResourcesCompat.getFont(context, R.font.rhd_black);
                        if (z) {
                            boldTypeface = Typeface.create(boldTypeface, Typeface.ITALIC);
                        } else {
                            boldTypeface = Typeface.create(boldTypeface, Typeface.BOLD);
                        }
                        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start is covered
                        // by it, while text inserted at its end is not.
                        spannableStringBuilder.setSpan(new TypefaceSpan(boldTypeface), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // The colour is applied on every API level, unlike the typeface above.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_color)), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannableStringBuilder);
        this.binding.tvOk.setOnClickListener(v -> dismiss());
    }
}
