/*
 * Reads and writes a stored boolean flag through PreferenceStore and drives app behaviour from it.
 * shouldShowPolicy combines the flag with a notification setting, an ad manager's state and a
 * stored count, and isAdRemoved and isExempt return the flag itself. setPolicyAccepted acts only
 * when the value changes: it saves the value, tears down every ad manager and its views when the
 * value becomes true, then sends a broadcast. The two open methods start in-app web screens with a
 * title, a key and night-mode extras.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import ads.AdCoordinator;
import ads3.AdManager;
import ads3.AppOpenManager2;
import ads3.AdSlotManager;
import ads3.BannerManager;
import ads3.NativeAdManager;
import app.logging.Logger2;
import app.ads3.ResultInterstitialAd;
import app.ads3.ScanInterstitialAd;
import app.settings.SettingsAdapter;
import app.storage.AppPreferences;
import common.PathUtils;
import common.Strings;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.ui.activity.WhatScanPolicyActivity;
import whatsapp.scan.whatscan.ui.activity.common.CommonWebActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class PolicyUtils extends AppUtils {
    public static final String PRIVACY_KEY = Strings.decode("", "");
    public static final String TERMS_KEY = Strings.decode("", "");

    /**
     * Returns false when notifications are disabled. Otherwise it is true only when the flag is
     * unset, the admanager ad manager is inactive and the stored count, default 2, is above zero.
     * With no stored count, flag unset and manager inactive, this gives 2 > 0, so true.
     */
    public static boolean shouldShowPolicy(Context context) {
        if (!SettingsAdapter.getInstance().isNotificationsEnabled(context)) {
            return false;
        }

        int count = PreferenceStore.getInstance().getPreferences(context).getInt(Strings.decode("", ""), 2);
        // The ternary puts 0 in place of the count when either condition holds, so the comparison
        // fails whatever count is stored.
        return ((isPolicyAccepted(context) || admanager.AdManager.isActive(context) ? 0 : count) > 0);
    }

    public static boolean isPolicyAccepted(Context context){
        return PreferenceStore.getInstance().getPreferences(context).getBoolean(Strings.decode("", ""), false);
    }

    /** Read by the app-open ad manager before it decides. */
    public static String source;

    /** A paying user sees no ads. */
    public static boolean isAdRemoved(Context context) {
        // Reads the same stored flag as isPolicyAccepted, so setting that flag turns ads off
        // wherever this method is checked.
        return isPolicyAccepted(context);
    }

    /** A paying user needs no ad to unlock a feature. */
    public static boolean isExempt(Context context) {
        return isPolicyAccepted(context);
    }

    public static void openPrivacyPolicy(Activity activity) {
        if (activity == null) {
            return;
        }
        // Applies the stored language before getString, so the title passed along is in the chosen
        // language.
        LanguageUtils.setLocale(activity, AppPreferences.getInstance(activity).language);
        String format = activity.getString(R.string.privacy_policy);
        int c10 = ContextCompat.getColor(activity, R.color.white);
        boolean isNightModeActive = AppPreferences.getInstance(activity).isNightModeActive(activity);
        Intent intent = new Intent(activity, WhatScanPolicyActivity.class);
        StringBuilder sb2 = PathUtils.newBuilder("https://policy.example/privacypolicy.html");
        // The locale is read after setLocale, so the suffix follows the stored language. A
        // non-empty country is joined to the language, and nothing is appended when the language
        // is empty.
        Locale locale = activity.getResources().getConfiguration().locale;
        if (locale != null && !TextUtils.isEmpty(locale.getLanguage())) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            if (!TextUtils.isEmpty(country)) {
                language = PathUtils.newBuilder(language).append(Strings.decode("", "")).append(country).toString();
            }
            sb2.append(Strings.decode("", "")).append(language);
        }
        intent.putExtra(Strings.decode("", ""), sb2.toString());
        intent.putExtra(Strings.decode("", ""), c10);
        intent.putExtra(Strings.decode("", ""), PRIVACY_KEY);
    intent.putExtra(Strings.decode("", ""), format);
        intent.putExtra(Strings.decode("", ""), isNightModeActive);
        // The URL, the white colour, PRIVACY_KEY, the title and the night-mode state travel as
        // extras for WhatScanPolicyActivity to read.
        activity.startActivity(intent);
        Logger2.getInstance().log(Strings.decode("", ""));
    }

    public static void openTermsOfService(Activity activity) {
        if (activity == null) {
            return;
        }
        LanguageUtils.setLocale(activity, AppPreferences.getInstance(activity).language);
        // Unlike the privacy screen, this passes no URL or colour, only TERMS_KEY, a title and the
        // night-mode state to CommonWebActivity.
        Intent intent = new Intent(activity, CommonWebActivity.class);
        intent.putExtra(Strings.decode("", ""), TERMS_KEY);
        intent.putExtra(Strings.decode("", ""), activity.getString(R.string.terms_of_service));
        intent.putExtra(Strings.decode("", ""), AppPreferences.getInstance(activity).isNightModeActive(activity));
        activity.startActivity(intent);
    }

    public static void setPolicyAccepted(Activity activity, boolean z10) {
        boolean z11;
        // An unchanged value makes the whole method do nothing: no write, no log and no broadcast.
        if (isPolicyAccepted(activity) != z10) {
            z11 = true;
        } else {
            z11 = false;
        }
        if (z11) {
            LogHelper.logToFile(Strings.decode("", "") + z10);
            PreferenceStore.getInstance().putBoolean2(activity, Strings.decode("", ""), z10);
        }
        if (z11) {
            // Only a change to true releases ads; a change to false just saves the value and
            // broadcasts.
            if (z10) {
                AdCoordinator.getInstance().reset();
                AdCoordinator.getInstance().release(activity);
                ads4.AdManager.getInstance().destroy(activity);
                admanager.AdManager.getInstance().destroy(activity);
                // Each native or banner view's parent is emptied before its manager is released,
                // so the old ad view does not stay on screen.
                ViewGroup viewGroup = null;
                View view = AdManager.getInstance().nativeAdView;
                if (view != null) {
                    viewGroup = (ViewGroup) view.getParent();
                }
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                AdManager.getInstance().release(activity);
                AppOpenManager2 appOpenManager = AppOpenManager2.getInstance();
                // Any exception from release(null) is printed and the teardown carries on, so the
                // later managers are still released.
                try {
                    appOpenManager.release(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppOpenManager2.getInstance().release(activity);
                ViewGroup viewGroup2 = null;
                View view2 = AdSlotManager.getInstance().nativeAdView;
                if (view2 != null) {
                    viewGroup2 = (ViewGroup) view2.getParent();
                }
                if (viewGroup2 != null) {
                    viewGroup2.removeAllViews();
                }
                AdSlotManager.getInstance().release(activity);

                ViewGroup viewGroup3 = null;
                View view3 = BannerManager.getInstance().placeholderView;
                if (view3 != null) {
                    viewGroup3 = (ViewGroup) view3.getParent();
                }
                if (viewGroup3 != null) {
                    viewGroup3.removeAllViews();
                }
                BannerManager.getInstance().release(activity);

                NativeAdManager.getInstance().detachContainer();
                NativeAdManager.getInstance().release(activity);

                ResultInterstitialAd.getInstance().releaseAd(activity);
                ScanInterstitialAd.getInstance().releaseAd(activity);
            }
            // Sent after the preference write on every change, in either direction, so listeners
            // see the new value.
            Event.getInstance().sendBroadcast(activity, Strings.decode("", ""));
        }
    }
}
