/*
 * Turns a string that contains marker pairs into styled text. The markers are removed, and each
 * marked section is coloured, set bold and, from Android P on, given a bundled bold font. A loop
 * first collects the text of each section, then a second pass places spans by searching for that
 * text in the marker-free string.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.Spanned;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Iterator;

import common.Strings;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class HighlightTextBuilder {
    public static final String START_MARKER = Strings.decode("", "");

    public static final String END_MARKER = Strings.decode("", "");

    /**
     * Returns the marker-free text as a SpannableStringBuilder, and i10 is a colour resource id.
     * Spans are placed at the first occurrence of each section's text, so two sections with the
     * same text both style only its first match.
     */
    public static SpannableStringBuilder buildHighlightedText(Context context, String str, int i10) {
        int color;
        boolean z10;
        ArrayList arrayList = new ArrayList();
        String str2 = str;
        // Collect every marked section and strip its markers
        do {
            z10 = false;
            if (str2.contains(START_MARKER) && str2.contains(END_MARKER)) {
                z10 = true;
            }
            if (z10) {
                // Takes the text between the first start marker and the first end marker; the end
                // marker must come after the start, or substring gets a begin index past its end
                // and throws.
                String substring = str2.substring(str2.indexOf(START_MARKER) + START_MARKER.length(), str2.indexOf(END_MARKER));
                arrayList.add(substring);
                // Swapping the whole marked span for its inner text removes that marker pair, so
                // the next pass finds the following pair. With markers S and E, "aSbEc" becomes
                // "abc" and "b" is collected.
                str2 = str2.replace(str2.substring(str2.indexOf(START_MARKER), str2.indexOf(END_MARKER) + END_MARKER.length()), substring);
            }
        } while (z10);
        // Stripping both markers from the original input gives the same text the loop produced,
        // and span offsets are computed against it.
        String replace = str.replace(START_MARKER, "").replace(END_MARKER, "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(replace);
        if (arrayList.size() == 0) {
            return spannableStringBuilder;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str3 = (String) it.next();
            if (TextUtils.isEmpty(str3)) {
                continue;
            }
            int indexOf2 = replace.indexOf(str3);
            // The TypefaceSpan(Typeface) constructor needs API 28, so older devices get only the
            // bold style and the colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface f3 = ResourcesCompat.getFont(context, R.font.rhd_bold);
                TypefaceSpan typefaceSpan = new TypefaceSpan(f3);
                spannableStringBuilder.setSpan(typefaceSpan, indexOf2, str3.length() + indexOf2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf2, str3.length() + indexOf2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            color = ContextCompat.getColor(context, i10);
            // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a span's start takes its style, but
            // text inserted at its end does not.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), indexOf2, str3.length() + indexOf2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }
}
