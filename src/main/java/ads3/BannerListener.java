/*
 * Routes banner load results into BannerManager: a loaded view is stored as adView and a failure
 * clears bottomAd, and either outcome is passed to the manager's listener if one is set.
 */
package ads3;

import android.content.Context;
import android.view.View;

import common.Strings;

import ads.callback.AdLoadCallback2;

import whatsapp.scan.whatscan.util.LogHelper;

import model.AdError2;
import model.AdInfo;

import ads.listener.AdListener2;

public class BannerListener implements AdListener2
{
    public final BannerManager manager;

    public BannerListener(BannerManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Context context, View view, AdInfo adInfo)
    {
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", ""));
        // Without a view nothing is stored and the listener is not told, so the caller sees
        // neither success nor failure.
        if (view != null)
        {
            this.manager.adView = view;
            AdLoadCallback2 callback = this.manager.listener;
            if (callback != null)
            {
                callback.onAdLoaded();
            }

        }
    }

    @Override
    public void onAdFailed(AdError2 error)
    {
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", "") + error.toString());
        // Clearing bottomAd lets a later BannerManager.show start a new load, since show returns
        // early while it is set.
        this.manager.bottomAd = null;
        AdLoadCallback2 callback = this.manager.listener;
        if (callback != null)
        {
            callback.onAdFailed();
        }
    }

    @Override
    public void onAdShown(Context context, AdInfo adInfo)
    {
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", ""));
    }
}
