package font;

import android.graphics.Typeface;
import android.text.TextPaint;

public class TextPaintCallback extends android.support.v4.media.a_2 {
    public final TextAppearance appearance;
    public final TextPaint paint;
    public final android.support.v4.media.a_2 callback;

    public TextPaintCallback(TextAppearance textAppearance, TextPaint textPaint, android.support.v4.media.a_2 loader) {
        this.appearance = textAppearance;
        this.paint = textPaint;
        this.callback = loader;
    }

    @Override
    public void P(int i) {
        callback.P(i);
    }

    @Override
    public void Q(Typeface apply, boolean z) {
        appearance.applyToPaint(paint, apply);
        callback.Q(apply, z);
    }
}
