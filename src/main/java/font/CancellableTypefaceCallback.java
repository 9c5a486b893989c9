/*
 * Passes font-load outcomes to an ApplyCallback unless cancelled. A retrieved typeface is passed
 * on, and a failed retrieval passes the typeface supplied at construction instead.
 */
package font;

import com.google.android.material.resources.TextAppearanceFontCallback;
import android.graphics.Typeface;

public final class CancellableTypefaceCallback extends TextAppearanceFontCallback {
    // When set, results are no longer passed on to the callback.
    public boolean cancelled;
    /**
     * Fallback handed to the callback when retrieval fails; on success the retrieved typeface is
     * used, not this one.
     */
    public final Typeface typeface;
    public final ApplyCallback callback;

    public interface ApplyCallback {
        void apply(Typeface typeface);
    }

    public CancellableTypefaceCallback(ApplyCallback callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        if (!cancelled) {
            callback.apply(typeface);
        }
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        if (!cancelled) {
            callback.apply(typeface);
        }
    }
}
