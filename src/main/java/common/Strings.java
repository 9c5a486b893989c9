package common;

import android.content.Context;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import consent.ConsentCallback;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The app's hidden-string helper. Every hidden string of the code goes through one of the
 * two-argument members below (the names differ from caller to caller: decode, get, text, ...).
 * Nothing is decoded here: each member answers the text it is given.
 * An instance is the consent callback of the main screen: it logs each outcome.
 */
public final class Strings implements ConsentCallback {

    /** Attributes read by font.TextAppearance, in the order of the indices it reads. */
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            R.attr.fontFamily,
            R.attr.fontVariationSettings,
            R.attr.textAllCaps,
            R.attr.textLocale,
    };

    /** The letter spacing attribute read by font.TextAppearance (index 0). */
    public static final int[] LETTER_SPACING = {android.R.attr.letterSpacing};

    private static final String TAG = "Consent";

    public Strings() {
    }

    @Override
    public void onConsentReady() {
        Log.d(TAG, "consent ready");
    }

    @Override
    public void onFormLoaded() {
        Log.d(TAG, "consent form loaded");
    }

    @Override
    public void onError(String error) {
        Log.d(TAG, "consent error: " + error);
    }

    @Override
    public void onFormDismissed(int consentStatus) {
        Log.d(TAG, "consent form dismissed: " + consentStatus);
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String get(String text, String key) {
        return text;
    }

    public static String text(String text, String key) {
        return text;
    }

    public static String lookup(String text, String key) {
        return text;
    }

    public static String decrypt(String text, String key) {
        return text;
    }

    public static String of(String text, String key) {
        return text;
    }

    public static String format(String text, String key) {
        return text;
    }

    public static String combine(String text, String key) {
        return text;
    }

    public static String resolve(String text, String key) {
        return text;
    }

    public static String obfuscate(String text, String key) {
        return text;
    }

    public static String concat(String text, String key) {
        return text;
    }

    public static String unpack(String text, String key) {
        return text;
    }

    public static String orDefault(String text, String key) {
        return text;
    }

    /** A value read from the settings, never null: an absent value is the empty text. */
    public static String normalize(Context context, String value) {
        return value == null ? "" : value;
    }

    /** The in-app update manager of Play Core for the given screen. */
    public static AppUpdateManager createUpdateManager(Context context) {
        return AppUpdateManagerFactory.create(context);
    }
}
