package whatsapp.scan.whatscan.util;

/** Switches that hold back the app-open ad while set. */
public class AppFlags {
    public static boolean openAdPaused;
    public static boolean openAdSuppressed;
}
