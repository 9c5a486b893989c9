/*
 * Static entry points for the interstitial ads. showPlacementAd only prepares an ad: after
 * premium, pending-loader and per-placement setting checks, it builds request lists chosen by
 * language code and auto flag and hands them to the ScanInterstitialAd singleton.
 * showPlacementAdWithCallback and showAdOrRun show that singleton's ad when the placement setting
 * allows it and a valid ad exists. They run the caller's runnable either in place of the ad or
 * after it is dismissed. Both flows share the singletons' loader state, so requests made here
 * decide what later shows can use.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

import ads.AdLoader2;
import app.settings.SettingsAdapter;
import app.storage.AppPreferences;
import app.tracking.ConfigStore;
import callback.AdShowCallback;
import config.AdConfig;
import formats.AdFormat;
import helper.AdHelper;
import interval.AdIntervalConfig;
import model.AdRequest2;
import util.Preconditions2;
import slots.AdSlot;
import common.Strings;

import whatsapp.scan.whatscan.util.LogHelper;

public class InterstitialAds {

    /**
     * Keys 1 to 5 are matched only in showPlacementAd and keys 6 to 15 only in showAdOrRun; each
     * key selects one SettingsAdapter flag that can veto its placement.
     */
    public static final String placementKey1 = Strings.get("", "");
    public static final String placementKey2 = Strings.get("", "");
    public static final String placementKey3 = Strings.get("", "");
    public static final String placementKey4 = Strings.get("", "");
    public static final String placementKey5 = Strings.get("", "");
    public static final String placementKey6;
    public static final String placementKey7;
    public static final String placementKey8;
    public static final String placementKey9;
    public static final String placementKey10;
    public static final String placementKey11;
    public static final String placementKey12;
    public static final String placementKey13;
    public static final String placementKey14;
    public static final String placementKey15;

    static {
        // The results of the three unassigned lookups in this block are discarded; only keys 6 to
        // 15 are set here.
        Strings.get("", "");
        Strings.get("", "");
        placementKey6 = Strings.get("", "");
        placementKey7 = Strings.get("", "");
        placementKey8 = Strings.get("", "");
        placementKey9 = Strings.get("", "");
        placementKey10 = Strings.get("", "");
        placementKey11 = Strings.get("", "");
        placementKey12 = Strings.get("", "");
        placementKey13 = Strings.get("", "");
        placementKey14 = Strings.get("", "");
        placementKey15 = Strings.get("", "");
        Strings.get("", "");
    }

    public static final String tag = Strings.get("", "");

    /**
     * Checks only that the ScanInterstitialAd singleton holds a ready, unexpired ad, and releases
     * it if it has expired; premium status and placement settings are not consulted.
     */
    public static boolean canShowAd(Activity activity) {
        return ScanInterstitialAd.getInstance().isAdValid(activity);
    }

    /**
     * This method only requests an ad for later display. It returns early for premium users, while
     * the ResultInterstitialAd holder has a loader that has not yet expired, or when the
     * placement's setting is off.
     */
    public static void showPlacementAd(Activity activity, String placement) {
        if (AdHelper.isPremium(activity)) return;
        if (ResultInterstitialAd.getInstance().loader != null) {
            AdHolder holder = ResultInterstitialAd.getInstance();
            // Example: with an interval of 60,000 ms, a loader requested 90,000 ms ago is released
            // and the request continues, while one requested 30,000 ms ago stops here; a
            // requestedAt of 0 never counts as expired.
            boolean expired = holder.requestedAt != 0 && System.currentTimeMillis() - holder.requestedAt > AdIntervalConfig.getIntervalMs(activity);
            if (expired) {
                ResultInterstitialAd.getInstance().releaseAd(activity);
            } else return;
        }

        // Placement check
        boolean shouldShowAd = true;
        // A null or empty placement, or one that matches no key, keeps shouldShowAd true.
        if (!TextUtils.isEmpty(placement)) {
            if (placementKey1.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isCacheEnabled(activity);
            } else if (placementKey2.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isRetryEnabled(activity);
            } else if (placementKey3.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isPreviewEnabled(activity);
            } else if (placementKey4.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isRoamingAllowed(activity);
            } else if (placementKey5.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isAutoSyncEnabled(activity);
            }
        }

        LogHelper.logWithThread(Strings.get("", "")+ placement  + Strings.get("", "")+ shouldShowAd);

        if (!shouldShowAd) return; // Agar settings off hain to yahan ruk jao

        // An empty user name is used when the config store is disabled; the chosen value goes into
        // whichever request list is built below.
        String userName = ConfigStore.getInstance(activity).enabled ? ConfigStore.getInstance(activity).userName : "";
        boolean autoEnabled = AppPreferences.getInstance(activity).autoEnabled;
        String userCountry = AdLoader2.countryKey;
        // Ad ids depend on the code group and the auto flag
        String languageCode = Preconditions2.getLanguageCode(activity);
        ArrayList<AdRequest2> adRequests;
        // The language code is compared against two constants, picking the secondary, primary or
        // default id family; inside each branch the auto flag picks the auto format and slot ids.
        // Every list gets one format, an AdConfig(false) and three slots built with 0.
        if (languageCode.equals(Strings.get("", ""))) {
            adRequests = autoEnabled ? AdLoader2.loadInterstitialAds(activity, userName, new AdFormat(AdLoader2.secondaryAutoFormatId), new AdConfig(false), new AdSlot(activity, AdLoader2.secondaryAutoSlotFirst, 0), new AdSlot(activity, AdLoader2.secondaryAutoSlotSecond, 0), new AdSlot(activity, AdLoader2.secondaryAutoSlotThird, 0)) : AdLoader2.loadInterstitialAds(activity, userName, new AdFormat(AdLoader2.secondaryFormatId), new AdConfig(false), new AdSlot(activity, AdLoader2.secondarySlotFirst, 0), new AdSlot(activity, AdLoader2.secondarySlotSecond, 0), new AdSlot(activity, AdLoader2.secondarySlotThird, 0));
        } else if (languageCode.equals(Strings.get("", ""))) {
            adRequests = autoEnabled ? AdLoader2.loadInterstitialAds(activity, userName, new AdFormat(AdLoader2.primaryAutoFormatId), new AdConfig(false), new AdSlot(activity, AdLoader2.primaryAutoSlotFirst, 0), new AdSlot(activity, AdLoader2.primaryAutoSlotSecond, 0), new AdSlot(activity, AdLoader2.primaryAutoSlotThird, 0)) : AdLoader2.loadInterstitialAds(activity, userName, new AdFormat(AdLoader2.primaryFormatId), new AdConfig(false), new AdSlot(activity, AdLoader2.primarySlotFirst, 0), new AdSlot(activity, AdLoader2.primarySlotSecond, 0), new AdSlot(activity, AdLoader2.primarySlotThird, 0));
        } else {
            adRequests = autoEnabled ? AdLoader2.loadInterstitialAds(activity, userName, new AdFormat(AdLoader2.defaultAutoFormatId), new AdConfig(false), new AdSlot(activity, AdLoader2.defaultAutoSlotFirst, 0), new AdSlot(activity, AdLoader2.defaultAutoSlotSecond, 0), new AdSlot(activity, AdLoader2.defaultAutoSlotThird, 0)) : AdLoader2.loadInterstitialAds(activity, userName, new AdFormat(AdLoader2.defaultFormatId), new AdConfig(false), new AdSlot(activity, AdLoader2.defaultSlotFirst, 0), new AdSlot(activity, AdLoader2.defaultSlotSecond, 0), new AdSlot(activity, AdLoader2.defaultSlotThird, 0));
        }


        // No load callback is passed, so the caller learns nothing of success or failure;
        // requestAd may also return without loading because of its cooldown or an existing loader.
        ScanInterstitialAd.getInstance().requestAd(activity, adRequests, null);
    }


    /**
     * Non-premium users go straight to showAdOrRun. For premium users AdHelper.checkPremium
     * decides: onResult(false) falls through to showAdOrRun, onResult(true) does nothing here, and
     * onDismissed runs the runnable.
     */
    public static void showPlacementAdWithCallback(Activity activity, String placement, Runnable runnable) {
        if (!AdHelper.isPremium(activity)) {
            showAdOrRun(activity, placement, runnable);
        } else {
            AdHelper.checkPremium(activity, new AdShowCallback() {
                @Override
                public void onResult(boolean showing) {
                    if (!showing) {
                        showAdOrRun(activity, placement, runnable);
                    }
                }

                @Override
                public void onDismissed() {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });
        }
    }

    /**
     * The runnable stands in for the ad. It runs at once when the placement setting is off or no
     * valid ad exists, and it runs when showAd reports false. Otherwise it runs on dismissal.
     */
    public static void showAdOrRun(Activity activity, String placement, Runnable runnable) {

        boolean shouldShowAd = true;
        // Same matching as in showPlacementAd, but over keys 6 to 15; a null, empty or unmatched
        // placement leaves the default true.
        if (!TextUtils.isEmpty(placement)) {
            if (placementKey6.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isSyncEnabled(activity);
            } else if (placementKey7.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isHapticEnabled(activity);
            } else if (placementKey8.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isOfflineModeEnabled(activity);
            } else if (placementKey9.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isDebugLoggingEnabled(activity);
            } else if (placementKey10.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isPrivacyModeEnabled(activity);
            } else if (placementKey11.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isPrefetchEnabled(activity);
            } else if (placementKey12.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isWakeLockEnabled(activity);
            } else if (placementKey13.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isAnalyticsEnabled(activity);
            } else if (placementKey14.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isBackgroundEnabled(activity);
            } else if (placementKey15.equals(placement)) {
                shouldShowAd = SettingsAdapter.getInstance().isLocationEnabled(activity);
            }
        }
        LogHelper.logWithThread(Strings.get("", "")+ placement  + Strings.get("", "")+ shouldShowAd);

        if (!shouldShowAd) {
            if (runnable != null) runnable.run();
            return;
        }

        // isAdValid releases an expired loader as a side effect, before this branch falls through
        // to running the runnable.
        if (ScanInterstitialAd.getInstance().isAdValid(activity)) {
            // showAd can still refuse, through the policy check, the subclass reload gate or a
            // provider that is not ready; each refusal arrives as onResult(false).
            ScanInterstitialAd.getInstance().showAd(activity, new AdShowCallback() {
                @Override
                public void onResult(boolean showing) {
                    if (!showing && runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onDismissed() {
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            });

        } else {
            if (runnable != null) runnable.run();
        }
    }
}
