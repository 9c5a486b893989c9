package res;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** Loads font resources (res/font) through the support library's font loader. */
public final class FontLoader {
    /** A spare TypedValue per thread for font lookups. */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private FontLoader() {
    }

    public static Typeface getFont(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }

    public static Typeface load(Context context, int fontId) {
        return getFont(context, fontId);
    }

    /**
     * Loads the font {@code fontId}. With {@code cachedOnly} only a font already in memory is
     * answered (null otherwise). With a callback, the callback hears of the result.
     */
    public static Typeface loadFont(Context context, int fontId, TypedValue value, int style,
                                    final Callback callback, Handler handler,
                                    boolean fromLayoutInflater, boolean cachedOnly) {
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, fontId);
        }
        if (callback == null) {
            return ResourcesCompat.getFont(context, fontId);
        }
        return ResourcesCompat.getFont(context, fontId, value, style, new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface) {
                callback.onFontRetrieved(typeface);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onFontRetrievalFailed(reason);
            }
        });
    }

    /** Told when a font has been loaded or could not be. */
    public abstract static class Callback {
        public abstract void onFontRetrievalFailed(int reason);

        public abstract void onFontRetrieved(Typeface typeface);

        /** Tells {@link #onFontRetrievalFailed} on the handler's thread (the main thread when null). */
        public final void postFailure(final int reason, Handler handler) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onFontRetrievalFailed(reason);
                }
            });
        }
    }
}
