/*
 * Lazily creates one shared holder for the app-open and interstitial loaders, the banner and
 * native ad views and a load callback. AdManagerListener fills in the banner view or clears the
 * interstitial loader as loads end, then calls adLoadCallback; release undoes all of it and drops
 * the shared instance.
 */
package ads3;

import android.app.Activity;
import android.view.View;

import ads.mediation.InterstitialLoader;
import ads.callback.AdLoadCallback2;

import common.Strings;

import whatsapp.scan.whatscan.util.LogHelper;

public class AdManager
{
    public static final String TAG = Strings.decode("", "");
    public static AdManager instance;

    public InterstitialLoader openAd;
    public InterstitialLoader interstitialAd;
    public View bannerView;
    public View nativeAdView;
    public AdLoadCallback2 adLoadCallback;

    public static synchronized AdManager getInstance()
    {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    public void release(Activity activity)
    {
        LogHelper.logPlainPair(TAG, Strings.decode("", ""));
        // Each loader's adapter gets the activity through preload before the loader's listener and
        // activity are cleared, so the loader itself keeps no link to a screen.
        if (this.openAd != null)
        {
            if (this.openAd.adapter != null)
                this.openAd.adapter.preload(activity);
            this.openAd.listener = null;
            this.openAd.activity = null;
            this.openAd = null;
        }
        if (this.interstitialAd != null)
        {
            if (this.interstitialAd.adapter != null)
                this.interstitialAd.adapter.preload(activity);
            this.interstitialAd.listener = null;
            this.interstitialAd.activity = null;
            this.interstitialAd = null;
        }
        this.nativeAdView = null;
        this.bannerView = null;
        // A later getInstance call then builds a new, empty manager.
        instance = null;
    }
}
