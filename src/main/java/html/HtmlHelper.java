package html;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/** HTML text to styled text, on every Android version. */
public final class HtmlHelper {

    private HtmlHelper() {
    }

    public static Spanned fromHtml(String source, int flags) {
        return HtmlCompat.fromHtml(source, flags);
    }
}
