/*
 * Static pass-throughs to ContextCompat: a permission check, one color lookup repeated under six
 * nested class names, and a drawable lookup. None of them keeps state; each answers what
 * ContextCompat answers for the context and resource id, so an unknown id throws
 * Resources.NotFoundException just as a direct call would.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colors, drawables and permission checks of a context, through ContextCompat. The nested
 * classes are the names the callers use for the same color lookup.
 */
public final class ColorResolver {
    /** Guards resource lookups that must not run at the same time. */
    public static final Object lock = new Object();
    /**
     * The very same object as lock, so code that synchronizes on either name shuts out code
     * holding the other.
     */
    public static final Object LOCK = lock;

    private ColorResolver() {
    }

    /**
     * Answers PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process;
     * the user is never asked.
     */
    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static final class ColorCompat {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }

        /**
         * Identical to getColor above; the color is resolved against the context's theme.
         */
        public static int resolveColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class Compat {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class Colors {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class ColorApi {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class Api23 {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class ResourceColors {
        public static int getColor(Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class Drawables {
        /**
         * ContextCompat declares this result nullable, and the drawable is loaded with the
         * context's theme.
         */
        public static Drawable getDrawable(Context context, int drawableRes) {
            return ContextCompat.getDrawable(context, drawableRes);
        }
    }
}
