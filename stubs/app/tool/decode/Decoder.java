// Stand-in for the app's native string decoder (a native library that cannot be had here).
// It counts as loaded and decodes nothing: each call answers the text it is given.
package app.tool.decode;

public final class Decoder {
    /** True once the native library is loaded; the stand-in has nothing to load. */
    public static boolean loaded = true;
    /** Debug build of the native library. */
    public static boolean debug = false;

    private Decoder() {
    }

    public static String decodeStringNative(String text) {
        return text;
    }

    public static String decodeStringServer(String text) {
        return text;
    }
}
