/*
 * Relays font-load results to another TextAppearanceFontCallback, first applying a retrieved
 * typeface to the held TextPaint through the TextAppearance.
 */
package font;

import com.google.android.material.resources.TextAppearanceFontCallback;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextPaintCallback extends TextAppearanceFontCallback {
    public final TextAppearance appearance;
    public final TextPaint paint;
    public final TextAppearanceFontCallback callback;

    public TextPaintCallback(TextAppearance textAppearance, TextPaint textPaint, TextAppearanceFontCallback loader) {
        this.appearance = textAppearance;
        this.paint = textPaint;
        this.callback = loader;
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        // A failure leaves the paint with whatever typeface it already had.
        callback.onFontRetrievalFailed(i);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // Applied before forwarding so that the listener sees the updated paint.
        appearance.applyToPaint(paint, typeface);
        callback.onFontRetrieved(typeface, fontResolvedSynchronously);
    }
}
