/*
 * Forwards ad load results into a shared AdManager: a loaded view becomes its bannerView, a
 * failure clears its interstitialAd, and both outcomes are passed on to adLoadCallback when one is
 * set.
 */
package ads3;

import android.content.Context;
import android.view.View;

import common.Strings;

import whatsapp.scan.whatscan.util.LogHelper;

import model.AdError2;
import model.AdInfo;

import ads.listener.AdListener2;

public class AdManagerListener implements AdListener2
{
    public final AdManager manager;

    public AdManagerListener(AdManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(Context context, View view, AdInfo adInfo)
    {
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", ""));
        // A null view is ignored outright, so the callback hears nothing for that load.
        if (view != null)
        {
            this.manager.bannerView = view;
            if (this.manager.adLoadCallback != null)
            {
                this.manager.adLoadCallback.onAdLoaded();
            }
        }
    }

    @Override
    public void onAdFailed(AdError2 error)
    {
        // The error is turned into text for the log, so it must not be null.
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", "") + error.toString());
        this.manager.interstitialAd = null;
        if (this.manager.adLoadCallback != null)
        {
            this.manager.adLoadCallback.onAdFailed();
        }
    }

    @Override
    public void onAdShown(Context context, AdInfo adInfo)
    {
        LogHelper.logPlainPair(Strings.decode("", ""), Strings.decode("", ""));
    }
}
