/*
 * Runs on the UI thread after SDK initialization to start an interstitial load. On success it
 * takes the ad unit id from the config's owner, records it as loadedAdUnitId, sets the muted flag
 * and calls InterstitialAd.load with an InterstitialLoadListener. On failure it reports an error
 * to the listener captured by the init callback.
 */
package ads2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import admanager.AdManager;
import model.AdError2;
import app.downloads.DownloadRecordStore;
import app.update.AppUpdateChecker;
import app.logging.Logger2;
import common.Strings;

public class InterstitialLoadRunnable implements Runnable {
    public final InterstitialInitCallback initCallback;
    public final boolean success;
    
    public InterstitialLoadRunnable(InterstitialInitCallback initCallback, boolean success) {
        this.initCallback = initCallback;
        this.success = success;
    }
    

    @Override
    public void run() {
        if (success) {
            InterstitialAdProvider self = initCallback.provider;

            DownloadRecordStore adConfig = self.adConfig;
            Context activity = initCallback.activity.getApplicationContext();

            try {
                // If owner is not a String, this cast throws ClassCastException, and the catch
                // below turns that into an onAdFailed report.
                String adUnitId = (String) adConfig.owner;

                if(AppUpdateChecker.updateInProgress) {
                    Log.e(Strings.text("", ""), Strings.text("", "") + adUnitId);
                }

                self.loadedAdUnitId = adUnitId;

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                // hasConnection is set true when either check holds, and with it true, showAd
                // skips the AdManager start and end notifications for this ad.
                boolean isMuted = AppUpdateChecker.isVoiceMuted(activity) || AdManager.isActive(activity);

                if (isMuted) {
                    self.hasConnection = true;
                } else {
                    self.hasConnection = false;
                }

                MobileAdsHelper.setMuted(activity, self.hasConnection);

                InterstitialAd.load(activity.getApplicationContext(), adUnitId, adRequestBuilder.build(), new InterstitialLoadListener(self, activity));
            }
            catch (Throwable e) {
                if (self.callback != null) {
                    self.callback.onAdFailed(activity, new AdError2(Strings.text("", "")));
                }
                Logger2.getInstance().logError(e);
            }
        } else {
            if (initCallback.listener != null) {
                initCallback.listener.onAdFailed(initCallback.activity, new AdError2(Strings.text("", "")));
            }
        }
    }
    
    
}
