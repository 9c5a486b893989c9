/*
 * Loads a banner through the Google Mobile Ads SDK and reports the outcome to an
 * AdProvider.AdListener2. show() checks its arguments and copies settings from the record's Bundle
 * state into fields. It then optionally applies child-directed request settings and asks
 * MobileAdsHelper.initialize to call back once the SDK is ready. That callback moves onto the UI
 * thread through UiResultCallback and LoadRunnable, which build the AdView, size it from the
 * screen width and start the load with a BannerListener attached. The fields are public and shared
 * with BannerListener, which reads callback, adView, placement and adUnitId as SDK events arrive;
 * preload() tears down any earlier AdView.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import app.ads.AdProvider;
import app.ads.SimpleAdProvider;
import app.downloads.DownloadRecordStore;
import app.update.AppUpdateChecker;
import app.logging.Logger2;
import admanager.AdManager;
import common.Strings;

public class AdMobBanner extends SimpleAdProvider {

    /**
     * Bundle keys that show() uses to read settings from the record's state, assigned once in the
     * static block.
     */
    public static final String childDirectedKey;
    public static final String adUnitIdKey;
    public static final String nonPersonalizedKey;
    public static final String adWidthKey;

    static {
        // Result is unused
        Strings.obfuscate("", "");
        childDirectedKey = Strings.obfuscate("", "");
        adUnitIdKey = Strings.obfuscate("", "");
        nonPersonalizedKey = Strings.obfuscate("", "");
        adWidthKey = Strings.obfuscate("", "");
    }

    /**
     * Created on the UI thread in LoadRunnable.run and destroyed in preload; it is null before the
     * first load and after preload.
     */
    public AdView adView;
    /**
     * Listener from the latest show() call; BannerListener reports load, impression and failure
     * through it.
     */
    public AdProvider.AdListener2 callback;
    public boolean childDirected;
    public boolean nonPersonalized;
    public String adUnitId;
    /**
     * Overwritten with the record owner's unit id just before each load; getPlacementId and
     * buildAdInfo read it.
     */
    public String placement = "";
    public DownloadRecordStore adConfig;
    /**
     * Passed as the maximum height of an inline adaptive size; zero or less selects the anchored
     * adaptive size instead. It stays -1 until a Bundle is read, and getInt yields 0 when the key
     * is absent.
     */
    public int inlineWidth = -1;

    @Override
    public void preload(Activity context) {
        // Clearing the listener before destroy stops events from the discarded view from reaching
        // its BannerListener.
        if(adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }

        Logger2.getInstance().log(Strings.obfuscate("", ""));
    }

    @Override
    public String getPlacementId() {
        // The placement part is whatever lastFiveChars returns for the current placement, appended
        // to a fixed prefix.
        return Strings.obfuscate("", "") + lastFiveChars(placement);
    }

    @Override
    public void show(Activity context, AdRequest2 display, AdProvider.AdListener2 listener) {
        Logger2.getInstance().log(Strings.obfuscate("", ""));
        // A missing context, record or listener ends the call here: it is reported through
        // onAdFailed when a listener exists, and otherwise thrown as IllegalArgumentException.
        if(context == null || display.record == null || listener == null) {
            if(listener != null)
                listener.onAdFailed(context, new AdError2(Strings.obfuscate("", "")));
            else
                throw new IllegalArgumentException(Strings.obfuscate("",
                        ""));
            return;
        }

        callback = listener;
        adConfig = display.record;
        final Bundle config = (Bundle) adConfig.state;
        // Without Bundle state, the fields keep values from an earlier show() call or their
        // defaults.
        if (config != null) {
            childDirected = config.getBoolean(childDirectedKey);
            adUnitId = ((Bundle)adConfig.state).getString(adUnitIdKey, "");
            nonPersonalized = ((Bundle)adConfig.state).getBoolean(nonPersonalizedKey);
            inlineWidth = ((Bundle)adConfig.state).getInt(adWidthKey);
        }

        // Child-directed settings go into the global request configuration before initialization,
        // and nothing in this class resets them.
        if (childDirected) {
            MobileAdsHelper.applyRequestConfiguration();
        }

        // initialize may answer at once with true or later when the SDK completes; either way the
        // answer reaches the UI thread through UiResultCallback.
        MobileAdsHelper.initialize(context, nonPersonalized, new UiResultCallback(this, context, listener));
    }

    /**
     * Width in dp is pixel width divided by density, truncated; for example, 1080 px at density
     * 2.75 gives 392 dp. That width feeds either the anchored size for the current orientation or
     * the inline size capped at inlineWidth.
     */
    public final AdSize buildAdSize(Activity context) {
        Display mDisplay = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        mDisplay.getMetrics(outMetrics);

        final int widthPX = outMetrics.widthPixels;
        final float density = outMetrics.density;

        int adWidth = (int) (widthPX / density); // Screen width in dp
        AdSize adSize;
        if(inlineWidth <= 0) {
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        } else {
            adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, inlineWidth);
        }

        Logger2.getInstance().log(adSize.getWidthInPixels(context) + Strings.obfuscate("", "") + adSize.getHeightInPixels(context));
        Logger2.getInstance().log(adSize.getWidth() + Strings.obfuscate("", "") + adSize.getHeight());

        return adSize;
    }

    /**
     * Describes the ad with two fixed strings, the current placement and a null last field;
     * BannerListener builds a fresh one on each load and open.
     */
    public AdInfo buildAdInfo() {
        return new AdInfo(
                Strings.obfuscate("", ""),
                Strings.obfuscate("", ""),
                placement,
                null
        );
    }

    /**
     * Holds the banner, activity and listener captured in show() so the initialization result can
     * be acted on later.
     */
    private static class UiResultCallback implements ResultCallback {
        private final Activity context;
        private final AdProvider.AdListener2 listener;
        private final AdMobBanner banner;

        public UiResultCallback(AdMobBanner banner, Activity context, AdProvider.AdListener2 listener) {
            this.banner = banner;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onResult(final boolean success) {
            // AdView creation and loading belong on the main thread, so the result is handed to
            // the activity's UI thread.
            context.runOnUiThread(new LoadRunnable(this, success));
        }

        private static class LoadRunnable implements Runnable {
            private final UiResultCallback callback;
            private final boolean success;

            public LoadRunnable(UiResultCallback callback, boolean success) {
                this.callback = callback;
                this.success = success;
            }

            // Runs on the UI thread
            @Override
            public void run() {
                if (success) {
                    AdMobBanner banner = callback.banner;
                    Activity context = callback.context;
                    DownloadRecordStore config = banner.adConfig;
                    final Context applicationContext = context.getApplicationContext();
                    try {
                        // Unmutes the SDK only when neither check returns true; setMuted has no
                        // effect until MobileAdsHelper reports initialized.
                        if (!AppUpdateChecker.isVoiceMuted(applicationContext) && !AdManager.isAdFree(applicationContext)) {
                            MobileAdsHelper.setMuted(applicationContext, false);
                        }

                        // The view is built with the application context, while buildAdSize below
                        // uses the activity to read display metrics.
                        banner.adView = new AdView(applicationContext.getApplicationContext());
                        // The unit id used for loading is the record's owner cast to String; a
                        // non-String owner throws ClassCastException, which the catch below
                        // handles.
                        String adUnitId = (String)config.owner;
                        if(AppUpdateChecker.updateInProgress) {
                            Log.e(Strings.obfuscate("", ""), Strings.obfuscate("", "") + adUnitId);
                        }
                        banner.placement = adUnitId;
                        banner.adView.setAdUnitId(adUnitId);
                        banner.adView.setAdSize(banner.buildAdSize(context));
                        AdRequest.Builder buildAdRequest = new AdRequest.Builder();
                        AdRequest adRequest = buildAdRequest.build();
                        banner.adView.loadAd(adRequest);
                        banner.adView.setAdListener(new BannerListener(banner, context, applicationContext));
                    } catch(Throwable t) {
                        if(banner.callback != null)
                            banner.callback.onAdFailed(applicationContext, new AdError2(Strings.obfuscate("",
                                    "")));
                        Logger2.getInstance().logThrowable(t);
                    }
                } else {
                    // This branch receives a false result, which comes from a failed
                    // initialization or from eviction out of MobileAdsHelper's full pending list.
                    if(callback.listener != null)
                        callback.listener.onAdFailed(callback.context, new AdError2(Strings.obfuscate("",
                                "")));
                }
            }
        }
    }
}
