/*
 * Holds one shared app-open loader and a loading flag that AppOpenListener resets when a load
 * ends. release detaches the loader, logging only when one existed, and always drops the shared
 * instance so getInstance builds a new one.
 */
package ads3;

import android.app.Activity;

import ads.mediation.InterstitialLoader;

import common.Strings;

import whatsapp.scan.whatscan.util.LogHelper;

public class AppOpenManager2
{
    public static AppOpenManager2 instance;
    public InterstitialLoader appOpenAd;
    public final String TAG = Strings.decode("", "");
    public boolean isLoading = false;


    public static synchronized AppOpenManager2 getInstance()
    {
        if (instance == null)
            instance = new AppOpenManager2();
        return instance;
    }

    public void release(Activity activity) {
        if (this.appOpenAd != null)
        {
            LogHelper.logPlainPair(TAG, Strings.decode("", ""));
            // The adapter gets the activity through preload before the loader's listener and
            // activity links are cleared.
            if (this.appOpenAd.adapter != null)
                this.appOpenAd.adapter.preload(activity);
            this.appOpenAd.listener = null;
            this.appOpenAd.activity = null;
            this.appOpenAd = null;
        }
        instance = null;
    }
}
