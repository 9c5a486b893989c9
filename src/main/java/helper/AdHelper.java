package helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.ads.ADRequestList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ads.AdLoader2;
import ads.mediation.InterstitialLoader;
import ads3.AdManager;
import ads3.AdManagerListener;
import app.ads3.InterstitialAds;
import app.storage.AppPreferences;
import callback.AdShowCallback;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AdHelper {
    /** How many interstitials were shown in this process. */
    public static int showCount = 0;

    /** The day of a time, as the daily ad counter keys it. */
    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** The preference key of a once-a-day flag: {@code key} with today's date. */
    public static String buildKey(String key) {
        return key + formatDate(System.currentTimeMillis());
    }

    /** Whether the user has paid to remove ads. */
    public static boolean isPremium(Activity activity) {
        return PolicyUtils.isPolicyAccepted(activity);
    }

    /** Whether this user is shown ads (one who has paid is not). */
    public static boolean isAdsEnabled() {
        return !PolicyUtils.isPolicyAccepted(MyApp.instance);
    }

    /** A paid user sees no ad: the step is taken as done at once, and the caller moves on. */
    public static void checkPremium(Activity activity, AdShowCallback callback) {
        callback.onResult(true);
        callback.onDismissed();
    }

    /** Starts loading the native ad of the web loading screen (ads3.AdManager) unless it is loaded or loading. */
    public static void loadAd(Activity activity) {
        AdManager manager = AdManager.getInstance();
        if (isPremium(activity) || manager.bannerView != null || manager.interstitialAd != null) {
            return;
        }
        ADRequestList requestList = new ADRequestList(new AdManagerListener(manager));
        requestList.addAll(AdLoader2.loadAdsForLocale(activity, R.layout.ad_native_banner, null,
                -1.0F, AppPreferences.getInstance(activity).autoEnabled));
        (manager.interstitialAd = new InterstitialLoader()).load(activity, requestList, false);
    }

    /** Puts the loaded native ad of the web loading screen into {@code container}; false when there is none. */
    public static boolean showAd(Activity activity, LinearLayoutCompat container) {
        AdManager manager = AdManager.getInstance();
        View adView = manager.bannerView != null ? manager.bannerView : manager.nativeAdView;
        if (adView == null || isPremium(activity)) {
            return false;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        return true;
    }

    /**
     * The splash screen's ad: when an interstitial is ready it shows, and the callback hears {@code false}
     * once it is closed; when none is ready the callback hears {@code false} at once (on the main looper).
     */
    public static void showAd(Activity activity, final ads.AdShowCallback callback) {
        Runnable done = new Runnable() {
            @Override
            public void run() {
                callback.onResult(false);
            }
        };
        if (!isPremium(activity) && InterstitialAds.canShowAd(activity)) {
            InterstitialAds.showAdOrRun(activity, null, done);
        } else {
            new Handler(Looper.getMainLooper()).post(done);
        }
    }

    /** A unique-visitor event of the web page: {@code label} (category and action joined) is logged once per process. */
    public static void trackEvent(Context context, String category, String action, String label) {
        ViewUtils.logEventOnce(context, label);
    }
}
