/*
 * Coordinates one-time Mobile Ads SDK initialization for many requesters and reports paid-ad
 * revenue. Callers pass a ResultCallback to initialize. The first eligible caller starts the SDK
 * and later ones wait in pendingCallbacks, capped at five, until notifyCallbacks gives one result
 * to all of them and clears the list. The initializing and initialized flags are static state
 * shared by every caller, and only addCallback and notifyCallbacks are synchronized. logPaidEvent
 * caches a config switch in value and, while it is 0, sends an analytics event and passes the same
 * Bundle to the listener.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import app.tracking.RevenueReporter;
import app.update.AppUpdateChecker;
import config.AdConfig2;
import app.logging.Logger2;
import common.Strings;

public class MobileAdsHelper {

    /**
     * Fully qualified names of ad provider classes, assigned in the static block.
     */
    public static final String bannerClassName;
    public static final String interstitialClassName;
    public static final String rewardedClassName;
    public static final String nativeClassName;
    public static final String appOpenClassName;
    public static final String rewardedInterstitialClassName;

    static {
        // Results are unused
        Strings.obfuscate("", "");
        Strings.obfuscate("", "");
        Strings.obfuscate("", "");
        Strings.obfuscate("", "");
        Strings.obfuscate("", "");
        bannerClassName = AdMobBanner.class.getName();
        interstitialClassName = NativeAdProvider.class.getName();
        rewardedClassName = NativeCardAd.class.getName();
        nativeClassName = InterstitialAdProvider.class.getName();
        appOpenClassName = RewardedAdProvider.class.getName();
        rewardedInterstitialClassName = AppOpenAdProvider.class.getName();
    }

    public static Listener listener;

    /**
     * True while MobileAds.initialize is running, so later callers queue instead of starting a
     * second initialization.
     */
    public static boolean initializing = false;
    /**
     * Once true, initialize answers each caller immediately without queuing.
     */
    public static boolean initialized = false;
    public static ArrayList<ResultCallback> pendingCallbacks = new ArrayList<ResultCallback>();

    /**
     * With five callbacks already queued, the oldest is told false and dropped before the new one
     * is added; for example, a sixth caller evicts the first.
     */
    public static synchronized void addCallback(ResultCallback callback) {
        if (pendingCallbacks != null) {
            if (pendingCallbacks.size() >= 5) {
                pendingCallbacks.get(0).onResult(false);
                pendingCallbacks.remove(0);
            }
            pendingCallbacks.add(callback);
        }
    }

    public static void initialize(Context context, boolean needsAttentionPrefCallback, ResultCallback callback) {
        // Initialization is skipped and the callback gets true at once when the SDK is already
        // initialized, or when the flag is set and isVoiceMuted returns false.
        if ((!needsAttentionPrefCallback || AppUpdateChecker.isVoiceMuted(context)) && !initialized) {
            if (!initializing) {
                initializing = true;

                // The callback is queued before the SDK call so a completion that arrives early
                // still finds it.
                addCallback(callback);

                try {
                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                            // Completion clears initializing and marks the SDK ready before every
                            // queued callback hears true.
                            initializing = false;
                            initialized = true;

                            notifyCallbacks(true);
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();

                    // A throwing initialize leaves initialized false, so a later call starts over.
                    initializing = false;

                    notifyCallbacks(false);
                }
            } else {
                addCallback(callback);
            }
        } else {
            callback.onResult(true);
        }
    }

    /**
     * Each queued callback gets the same result in insertion order; if one throws, the loop stops,
     * the exception is printed, and the list is not cleared.
     */
    public static synchronized void notifyCallbacks(boolean result) {
        try {
            if (pendingCallbacks != null) {
                for (ResultCallback callback : pendingCallbacks) {
                    if (callback != null) {
                        callback.onResult(result);
                    }
                }

                pendingCallbacks.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached config switch where -1 means not yet read, 0 enables logging and any other value
     * disables it. Once read, it is not looked up again, so the first caller's adLocalId decides
     * which setting is used.
     */
    public static int value = -1;
    public static void logPaidEvent(Context context, AdValue adValue, String adUnitId, String mediationClassName, String adFormat, String adLocalId) {
        try {
            if(value == -1) {
                if(TextUtils.isEmpty(adLocalId))
                    value = AdConfig2.getInt(context, Strings.obfuscate("", ""), 0);
                else
                    value = AdConfig2.getIntOverride(context, adLocalId, Strings.obfuscate("", ""), 0);
            }

            if(value != 0)
                return;

            Bundle params = new Bundle();
            // Micros become currency units; for example, 1250000 micros give 1.25.
            params.putDouble(Strings.obfuscate("", ""), adValue.getValueMicros() / 1000000.0);
            params.putString(Strings.obfuscate("", ""), Strings.obfuscate("", ""));
            params.putString(Strings.obfuscate("", ""), adUnitId);
            params.putString(Strings.obfuscate("", ""), adFormat);
            params.putString(Strings.obfuscate("", ""), String.valueOf(adValue.getPrecisionType()));
            params.putString(Strings.obfuscate("", ""), mediationClassName);
            FirebaseAnalytics.getInstance(context).logEvent(Strings.obfuscate("", ""), params);
            // The listener must be a RevenueReporter; any other type throws ClassCastException,
            // which is caught and printed.
            if (listener != null)
                ((RevenueReporter) listener).recordRevenue(params);
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setMuted(Context context, boolean muted) {
        try {
            Logger2.getInstance().log(Strings.obfuscate("", "") + muted);
            // Until initialization completes, the mute request is logged but not applied.
            if (initialized) {
                MobileAds.setAppMuted(muted);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds on the current global configuration, turning on child-directed treatment and a
     * maximum content rating, and replaces the test device list with an empty one.
     */
    public static void applyRequestConfiguration() {
        RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
        builder.setMaxAdContentRating(Strings.obfuscate("", ""));
        ArrayList<String> devices = new ArrayList<String>();
        builder.setTestDeviceIds(devices);
        MobileAds.setRequestConfiguration(builder.build());
    }

    /**
     * Receives the same Bundle that was logged to analytics.
     */
    public interface Listener {
        void recordRevenue(Bundle bundle);
    }
}
