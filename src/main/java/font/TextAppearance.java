/*
 * Reads a text appearance style into typeface, color, size, shadow and letter-spacing values and
 * applies them to a TextPaint. The typeface comes from a font resource loaded through FontLoader,
 * else a named family, else a generic family chosen by fontFamily, each styled by textStyle.
 * getFont resolves synchronously, while fetchFont may load asynchronously and report through a
 * callback; both set fontResolved so the result is reused.
 */
package font;

import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.MaterialResources;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import common.Strings;
import res.FontLoader;

public class TextAppearance {
    /**
     * Once true, getFont returns typeface without loading again, and fetchFont answers its
     * callback immediately.
     */
    public boolean fontResolved = false;
    public Typeface typeface;
    public ColorStateList textColor;
    public float textSize;

    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final int fontId;
    public final int fontFamily;
    public final int textStyle;
    public final String fontFamilyName;

    public TextAppearance(Context context, int styleId) {
        // The numeric indices are positions within the Strings.TEXT_APPEARANCE attribute array, so
        // they must stay in step with it.
        TypedArray attrs = context.obtainStyledAttributes(styleId, Strings.TEXT_APPEARANCE);
        textSize = attrs.getDimension(0, 0f);
        textColor = MaterialResources.getColorStateList(context, attrs, 3);
        MaterialResources.getColorStateList(context, attrs, 4);
        MaterialResources.getColorStateList(context, attrs, 5);
        textStyle = attrs.getInt(2, 0);
        fontFamily = attrs.getInt(1, 1);
        // The font attribute at index 12 takes precedence over the one at index 10
        int ap = 10;
        if (attrs.hasValue(12)) {
            ap = 12;
        }
        // A resource id of 0 means there is no font resource; fetchFont then treats the fallback
        // as final and calls back synchronously with true.
        fontId = attrs.getResourceId(ap, 0);
        fontFamilyName = attrs.getString(ap);
        attrs.getBoolean(14, false);
        shadowColor = MaterialResources.getColorStateList(context, attrs, 6);
        shadowDx = attrs.getFloat(7, 0f);
        shadowDy = attrs.getFloat(8, 0f);
        shadowRadius = attrs.getFloat(9, 0f);
        attrs.recycle();
        attrs = context.obtainStyledAttributes(styleId, Strings.LETTER_SPACING);
        // Kept apart from the value so that an absent attribute leaves the paint's letter spacing
        // untouched, while an explicit 0 is still applied.
        hasLetterSpacing = attrs.hasValue(0);
        letterSpacing = attrs.getFloat(0, 0);
        attrs.recycle();
    }

    public final void resolveFallbackTypeface() {
        // Only fills in a missing typeface. Example: with no family name, fontFamily 3 and
        // textStyle 2 give monospace created with Typeface.ITALIC (2).
        if (typeface == null && fontFamilyName != null) {
            typeface = Typeface.create(fontFamilyName, textStyle);
        }
        if (typeface == null) {
            switch (fontFamily) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public Typeface getFont(Context context) {
        if (fontResolved) {
            return typeface;
        }
        if (!context.isRestricted()) {
            // Loader exceptions are swallowed so the fallback below still supplies a typeface; a
            // restricted context skips loading entirely.
            try {
                typeface = FontLoader.getFont(context, fontId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (Exception ignored) {}
        }
        resolveFallbackTypeface();
        fontResolved = true;
        return typeface;
    }

    public void fetchFont(Context context, final TextAppearanceFontCallback callback) {
        if (hasCachedFont(context)) {
            getFont(context);
        } else {
            resolveFallbackTypeface();
        }
        if (fontId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            callback.onFontRetrieved(typeface, true);
            return;
        }
        try {
            // Both outcomes mark the font resolved. Success restyles the loaded typeface with
            // textStyle and reports it with false.
            FontLoader.Callback callback2 = new FontLoader.Callback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    fontResolved = true;
                    callback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface apply) {
                    typeface = Typeface.create(apply, textStyle);
                    fontResolved = true;
                    callback.onFontRetrieved(typeface, false);
                }
            };
            ThreadLocal<TypedValue> typedValues = FontLoader.typedValueCache;
            if (context.isRestricted()) {
                // A restricted context gets failure reason -4 through callback2, which also marks
                // the font resolved.
                callback2.postFailure(-4, null);
            } else {
                FontLoader.loadFont(context, fontId, new TypedValue(), 0, callback2, null, false, false);
            }
        } catch (Resources.NotFoundException e) {
            fontResolved = true;
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            fontResolved = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    // True when the font can be loaded right away without an asynchronous fetch.
    public final boolean hasCachedFont(Context context) {
        Typeface font = null;
        // Returns false without calling the loader when fontId is 0 or the context is restricted;
        // otherwise true only if loadFont returns a typeface.
        if (fontId != 0) {
            ThreadLocal<TypedValue> typedValues = FontLoader.typedValueCache;
            if (!context.isRestricted()) {
                font = FontLoader.loadFont(context, fontId, new TypedValue(), 0, null, null, false, true);
            }
        }
        return font != null;
    }

    public void updateDrawState(Context context, TextPaint drawState, TextAppearanceFontCallback loader) {
        updateMeasureState(context, drawState, loader);
        int i;
        // The color comes from the paint's drawableState, falling back to the list's default
        // color, or black when no color list is set. Without a shadow color list, the shadow is
        // transparent.
        if (textColor != null) {
            i = textColor.getColorForState(drawState.drawableState, textColor.getDefaultColor());
        } else {
            i = Color.BLACK;
        }
        drawState.setColor(i);
        drawState.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor != null ? shadowColor.getColorForState(drawState.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT);
    }

    public void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback loader) {
        // Without a cached font, the fallback is applied now, and fetchFont later reapplies the
        // loaded font to the same paint through TextPaintCallback.
        if (hasCachedFont(context)) {
            applyToPaint(textPaint, getFont(context));
        } else {
            resolveFallbackTypeface();
            applyToPaint(textPaint, typeface);
            fetchFont(context, new TextPaintCallback(this, textPaint, loader));
        }
    }

    public void applyToPaint(TextPaint textPaint, Typeface apply) {
        textPaint.setTypeface(apply);
        // Fake bold and italic where the typeface itself lacks the requested style
        int fakeStyle = textStyle & ~apply.getStyle();
        // Example: textStyle 3 with a bold typeface (style 1) gives fakeStyle 2, so there is no
        // fake bold but a -0.25 skew for italic.
        textPaint.setFakeBoldText((fakeStyle & 1) != 0);
        textPaint.setTextSkewX((fakeStyle & 2) != 0 ? -0.25f : 0.f);
        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
