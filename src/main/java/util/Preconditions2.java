/*
 * Gathers static helpers and one instance role. The statics cover null and fatal-error checks,
 * read-only list wrapping, reply lists for message channels, a premium flag and region lookup.
 * They also build ad waterfalls, where every add and apply call is forwarded to the shared static
 * adWaterfall hook, which must be set before those calls run. An instance acts as a SettingsSource
 * whose answers are all fixed values except getRegion, which reads the device.
 */
package util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.settings.SettingsSource;
import app.logging.Logger2;

/**
 * Small checks and helpers used all over the app: null checks, fatal-error rethrow, read-only
 * lists, replies for the Flutter message channels, the user's region, and the
 * settings the app runs with when the debug settings are off ({@link SettingsSource}).
 */
public class Preconditions2 implements SettingsSource {
    /** The ad density handed to the ad loaders (-1 when the loader picks it). */
    public final float density;

    public Preconditions2() {
        // With no argument the density is -1, which leaves the choice to the loader.
        this(-1.0f);
    }

    public Preconditions2(float density) {
        this.density = density;
    }

    // ---- checks ----

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            // checkNotNull reports a null as NullPointerException, while requireNotNull below
            // reports it as IllegalArgumentException, so callers pick the exception type by the
            // method they call.
            throw new NullPointerException(message);
        }
    }

    public static void requireNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls count as equal; a single null is never equal to a non-null value.
        return Objects.equals(first, second);
    }

    /** Rethrows the errors no code should swallow; all others return. */
    public static void throwIfFatal(Throwable t) {
        // VirtualMachineError covers errors such as OutOfMemoryError and StackOverflowError. Every
        // other Throwable, checked exceptions included, falls through and the method returns
        // normally.
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    public static void onError(Throwable t) {
        throwIfFatal(t);
    }

    public static void log(Object value, String label) {
        Logger2.logDebug(label + " " + value);
    }

    // ---- collections ----

    /** A read-only view of the list, the shared empty list when it holds nothing. */
    public static <T> List<T> wrap(List<T> list) {
        // A null list throws here. A list of one element gets a fresh singleton, so later changes
        // to the source are not seen, while larger lists get a live read-only view that still
        // shows them.
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return Collections.unmodifiableList(list);
        }
    }

    public static int nextPowerOfTwo(int value) {
        // Rounds up to a power of two: 5 becomes 4, which has 29 leading zeros, so the result is 1
        // << 3 = 8, and 8 stays 8. For 0 or 1 the shift is 32 or 0, and both give 1. Above 1 << 30
        // the shift reaches bit 31 and the result is negative.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    // ---- message channel replies ----

    public static List<Object> wrapResult(Object result) {
        // A success reply is a one-element list that holds only the result.
        List<Object> reply = new ArrayList<>(1);
        reply.add(result);
        return reply;
    }

    public static List<Object> wrapError(Throwable error) {
        // An error reply always has three entries, in this order: the simple class name,
        // toString() and the full stack trace text.
        List<Object> reply = new ArrayList<>(3);
        reply.add(error.getClass().getSimpleName());
        reply.add(error.toString());
        reply.add(Log.getStackTraceString(error));
        return reply;
    }

    // ---- the ad waterfall of ads.AdLoader2; the ad layer answers these (dispatch.AdDispatcher) ----

    /** Builds, gates and orders the requests of an ad waterfall. */
    public interface AdWaterfall {
        void add(ArrayList list, Object unit, String adapterClass, Object params, Object format, boolean bannerView);

        boolean shouldClear(Context context);

        void order(String config, ArrayList list);
    }

    /** Set by requestparams.AdRequestParams, which every waterfall build creates first. */
    public static AdWaterfall adWaterfall;

    public static void addBannerUnit(ArrayList list, Object unit, String adapterClass, Object params) {
        // Banner and fallback units pass bannerView true, and every other add passes false. Only
        // addInterstitialSlot passes a format; the rest pass null.
        adWaterfall.add(list, unit, adapterClass, params, null, true);
    }

    public static void addFallbackUnit(ArrayList list, Object unit, String adapterClass, Object params) {
        adWaterfall.add(list, unit, adapterClass, params, null, true);
    }

    public static void addVideoUnit(ArrayList list, Object unit, String adapterClass, Object params) {
        adWaterfall.add(list, unit, adapterClass, params, null, false);
    }

    public static void addSlotUnit(ArrayList list, Object unit, String adapterClass, Object params) {
        adWaterfall.add(list, unit, adapterClass, params, null, false);
    }

    public static void addInterstitialSlot(ArrayList list, Object slot, String adapterClass, Object format, Object params) {
        adWaterfall.add(list, slot, adapterClass, params, format, false);
    }

    public static void addOpenSlot(ArrayList list, Object slot, String adapterClass, Object params) {
        adWaterfall.add(list, slot, adapterClass, params, null, false);
    }

    /** Whether the built waterfall is dropped (a paying user gets no ads). */
    public static boolean shouldClearAds(Context context) {
        // This is the only waterfall call that tolerates an unset hook, where it answers false.
        // The add and apply calls dereference adWaterfall directly.
        return adWaterfall != null && adWaterfall.shouldClear(context);
    }

    public static void applyBannerOrder(String config, ArrayList list) {
        // All five apply methods forward the same way; they differ only in the name the caller
        // uses.
        adWaterfall.order(config, list);
    }

    public static void applyInterstitialOrder(String config, ArrayList list) {
        adWaterfall.order(config, list);
    }

    public static void applyOpenOrder(String config, ArrayList list) {
        adWaterfall.order(config, list);
    }

    public static void applyVideoOrder(String config, ArrayList list) {
        adWaterfall.order(config, list);
    }

    public static void applySlotOrder(String config, ArrayList list) {
        adWaterfall.order(config, list);
    }

    // ---- purchase ----

    /** Whether the user has paid to remove ads (the same flag as {@link whatsapp.scan.whatscan.util.PolicyUtils#isAdRemoved}). */
    public static boolean isPremium(Context context) {
        // All three premium checks come down to this one PolicyUtils call.
        return whatsapp.scan.whatscan.util.PolicyUtils.isPolicyAccepted(context);
    }

    public static boolean isPremiumUser(Context context) {
        return isPremium(context);
    }

    public static boolean isPurchased(Context context) {
        return isPremium(context);
    }

    // ---- region ----

    /** The user's country as an upper-case ISO code: the SIM's, else the network's, else the locale's. */
    public static String getRegionCode(Context context) {
        String code = null;
        // Example: a SIM country "us" gives "US". If the SIM reports nothing, a network country
        // "de" gives "DE". If both are empty, the default locale's country is used, which may
        // itself be empty.
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            code = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(code)) {
                code = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        // Locale.US keeps the upper-casing independent of the device language, so letters such as
        // i map the same way everywhere.
        return code == null ? "" : code.toUpperCase(Locale.US);
    }

    public static String getCountryCode(Context context) {
        return getRegionCode(context);
    }

    public static String getLanguageCode(Context context) {
        // The context is not used; only the default locale is read.
        return Locale.getDefault().getLanguage();
    }

    // ---- the settings used when the debug settings are off ----

    @Override public boolean isAutoSyncEnabled(Context context) { return true; }
    @Override public boolean isNotificationsEnabled(Context context) { return true; }
    @Override public boolean isDebugLoggingEnabled(Context context) { return true; }
    @Override public boolean isAnalyticsEnabled(Context context) { return true; }
    @Override public boolean isSyncEnabled(Context context) { return true; }
    /**
     * Each answer below is a constant and ignores the context; getRegion is the only one that
     * looks at the device.
     */
    @Override public int getRetryCount(Context context) { return 60000; }
    @Override public boolean isRetryEnabled(Context context) { return true; }
    @Override public int getTimeoutMs(Context context) { return 60000; }
    @Override public boolean isFeatureActive(Context context) { return true; }
    @Override public boolean isCacheEnabled(Context context) { return true; }
    @Override public boolean isPrefetchEnabled(Context context) { return true; }
    @Override public boolean isOfflineModeEnabled(Context context) { return true; }
    @Override public boolean isPrivacyModeEnabled(Context context) { return true; }
    @Override public String getTag(Context context) { return ""; }
    /**
     * The long values are written as products: 3000 here, 15000 for the interval and 6000 for the
     * window.
     */
    @Override public long getDelayMs(Context context) { return 3L * 1000L; }
    @Override public boolean isBatteryOptimized(Context context) { return true; }
    /**
     * 24 * 60 gives 1440.
     */
    @Override public int getMaxAgeMinutes(Context context) { return 24 * 60; }
    @Override public boolean isWakeLockEnabled(Context context) { return true; }
    @Override public boolean isVerboseEnabled(Context context) { return true; }
    @Override public boolean isCompressionEnabled(Context context) { return true; }
    @Override public boolean isEncryptionEnabled(Context context) { return true; }
    @Override public boolean isScanEnabled(Context context) { return true; }
    @Override public int getBatchSize(Context context) { return -1; }
    @Override public boolean isLocationEnabled(Context context) { return true; }
    @Override public long getIntervalMs(Context context) { return 15L * 1000L; }
    @Override public boolean isTelemetryEnabled(Context context) { return true; }
    @Override public String getEndpoint(Context context) { return ""; }
    @Override public int getThreadCount(Context context) { return 0; }
    @Override public int getConnectTimeoutMs(Context context) { return 60000; }
    @Override public boolean isUpdateAvailable(Context context) { return true; }
    @Override public boolean isRoamingAllowed(Context context) { return true; }
    @Override public boolean isBackgroundEnabled(Context context) { return true; }
    @Override public boolean isHapticEnabled(Context context) { return true; }
    @Override public boolean isTestModeEnabled(Context context) { return false; }
    @Override public boolean isLegacyModeEnabled(Context context) { return false; }
    @Override public long getWindowMs(Context context) { return 6L * 1000L; }
    @Override public boolean isPreviewEnabled(Context context) { return true; }
    @Override public boolean isLoggingEnabled(Context context) { return false; }
    /**
     * Unlike the other answers, this one depends on the SIM, the network and the locale at the
     * time of the call.
     */
    @Override public String getRegion(Context context) { return getRegionCode(context); }
    @Override public int getReadTimeoutMs(Context context) { return 120000; }
}
