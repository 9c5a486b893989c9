/*
 * Holds the state for native ad requests: settings taken from the request's bundle, the listener,
 * the loaded ad unit id and the NativeAd. show checks its input, copies bundle values over the
 * field defaults, optionally applies the request configuration, then initializes the SDK with a
 * NativeInitCallback, and loading continues in NativeLoadRunnable on the UI thread. preload
 * destroys any NativeAd still held.
 */
package ads2;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import app.ads.AdProvider;
import app.downloads.DownloadRecordStore;
import app.logging.Logger2;
import common.Strings;

/**
 * Native ad provider using Google Mobile Ads (GMA).
 * The AdChoices placement and the layouts can be set from the config bundle.
 */
public class NativeAdProvider extends app.ads.SimpleAdProvider {

    /**
     * These are the bundle keys read in show, each assigned once in the static block below.
     */
    public static final String AD_CHOICES_KEY;
    public static final String BANNER_LAYOUT_KEY;
    public static final String ROOT_LAYOUT_KEY;
    public static final String AUTO_SHOW_KEY;
    public static final String PLACEMENT_KEY;
    public static final String TEST_MODE_KEY;

    static {
        Strings.text("", "");
        AD_CHOICES_KEY = Strings.text("", "");
        BANNER_LAYOUT_KEY = Strings.text("", "");
        ROOT_LAYOUT_KEY = Strings.text("", "");
        AUTO_SHOW_KEY = Strings.text("", "");
        PLACEMENT_KEY = Strings.text("", "");
        TEST_MODE_KEY = Strings.text("", "");
    }
    
    // Defaults, overridable from the config bundle
    public int adChoicesPlacement = NativeAdOptions.ADCHOICES_TOP_RIGHT;
    /**
     * These layout ids stay at their last values when a show call has a null bundle, and a bundle
     * without the layout keys resets them to these defaults.
     */
    public int bannerLayoutId = R.layout.ad_native_banner;
    public int rootLayoutId   = R.layout.ad_native_banner_root;

    // Runtime variables
    public AdProvider.AdListener2 callback;
    public DownloadRecordStore adConfig;
    public NativeAd nativeAd;
    /**
     * loadedAdUnitId stays null until the first load starts, and both getPlacementId and
     * createAdInfo read it.
     */
    public String loadedAdUnitId;
    public String placementTag;
    public boolean needsInit;
    public boolean isTestAd;

    /**
     * Destroys the loaded NativeAd.
     */
    @Override
    public synchronized void preload(Activity activity) {
        try {
            // Setting the field to null after destroy keeps a second preload from destroying the
            // same ad again.
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Throwable e) {
            Logger2.getInstance().logError(e);
        }
    }

    @Override
    public String getPlacementId() {
        return Strings.text("", "") + lastFiveChars(loadedAdUnitId);
    }

    /**
     * Initializes the SDK and loads a native ad.
     */
    @Override
    public void show(Activity activity, AdRequest2 adRequest2, AdProvider.AdListener2 listener) {
        Logger2.getInstance().log(Strings.text("", ""));

        // With bad input and no listener, show throws; with a listener, the failure is reported
        // and no fields change.
        if (activity == null || adRequest2.adConfig == null || listener == null) {
            if (listener != null) {
                listener.onAdFailed(activity, new AdError2(Strings.text("", "")));
                return;
            }
            throw new IllegalArgumentException(Strings.text("", ""));
        }

        this.callback = listener;
        this.adConfig = adRequest2.adConfig;

        // The cast expects a Bundle or null. With null, every field keeps its current value,
        // including values from an earlier show.
        Bundle params = (Bundle) adConfig.state;
        if (params != null) {
            needsInit = params.getBoolean(AUTO_SHOW_KEY);
            // Missing keys fall back to ADCHOICES_TOP_RIGHT and the default layouts, so any value
            // the bundle leaves out is reset on each show.
            adChoicesPlacement = params.getInt(AD_CHOICES_KEY, NativeAdOptions.ADCHOICES_TOP_RIGHT);
            bannerLayoutId = params.getInt(BANNER_LAYOUT_KEY, R.layout.ad_native_banner);
            rootLayoutId = params.getInt(ROOT_LAYOUT_KEY, R.layout.ad_native_banner_root);
            placementTag = params.getString(PLACEMENT_KEY, "");
            isTestAd = params.getBoolean(TEST_MODE_KEY);
        }

        if (needsInit) {
            MobileAdsHelper.applyRequestConfiguration();
        }

        // Loading continues asynchronously, so show returns before any ad is requested.
        MobileAdsHelper.initialize(activity, isTestAd, new NativeInitCallback(this, activity, listener));
    }

     /**
      * Builds fresh metadata on each call, using loadedAdUnitId as it is at that moment.
      */
     public AdInfo createAdInfo(){
        return new AdInfo(Strings.text("", ""), Strings.text("", ""), loadedAdUnitId, null);
    }






}
