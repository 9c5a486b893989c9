/*
 * Runs on the UI thread after SDK initialization to build and start a native ad load. On success
 * it reads the ad unit id from the provider's config and records it. It then builds an AdLoader
 * that hands native ads to NativeBannerLoader and events to NativeAdListener, applying the
 * AdChoices placement chosen in NativeAdProvider.show. On failure it reports an error to the
 * captured listener.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import admanager.AdManager;
import model.AdError2;
import app.downloads.DownloadRecordStore;
import app.update.AppUpdateChecker;
import app.logging.Logger2;
import common.Strings;

public class NativeLoadRunnable implements Runnable {
    public final NativeInitCallback initCallback;
    public final boolean success;

    public NativeLoadRunnable(NativeInitCallback initCallback, boolean success){
        this.initCallback = initCallback;
        this.success = success;
    }


    @Override
    public void run() {
            if (success) {
                NativeAdProvider self = initCallback.provider;
                Activity activity = initCallback.activity;

                DownloadRecordStore adConfig = self.adConfig;
                Context context = activity.getApplicationContext();

                try {
                    String adUnitId = (String) adConfig.owner;

                    if (AppUpdateChecker.updateInProgress) {
                        Log.e(Strings.text("", ""), Strings.text("", "") + adUnitId);
                    }

                    // Only the unmuted case calls setMuted here. When either check holds, nothing
                    // is changed and no flag is stored on the provider.
                    boolean isMuted = AppUpdateChecker.isVoiceMuted(context) || AdManager.isActive(context);

                    if (!isMuted) {
                        MobileAdsHelper.setMuted(context, false);
                    }

                    // The id is recorded before the loader is built, so createAdInfo and
                    // getPlacementId return it once events arrive.
                    self.loadedAdUnitId = adUnitId;

                    AdLoader.Builder builder = new AdLoader.Builder(context.getApplicationContext(), adUnitId);

                    Context nativeContext = activity.getApplicationContext();
                    // NativeBannerLoader receives the provider and the activity as well as the
                    // application context.
                    builder.forNativeAd(new NativeBannerLoader(self, nativeContext, activity));
                    builder.withAdListener(new NativeAdListener(self, context));

                    NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
                    // Requests a single image, with image assets delivered as loaded images rather
                    // than as URLs.
                    nativeAdOptionsBuilder.setRequestMultipleImages(false);
                    nativeAdOptionsBuilder.setReturnUrlsForImageAssets(false);
                    nativeAdOptionsBuilder.setAdChoicesPlacement(self.adChoicesPlacement);

                    nativeAdOptionsBuilder.setMediaAspectRatio(2);

                    // Builds the video options with the builder's defaults, since no setters are
                    // called.
                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .build();
                    nativeAdOptionsBuilder.setVideoOptions(videoOptions);

                    NativeAdOptions adOptions = nativeAdOptionsBuilder.build();
                    builder.withNativeAdOptions(adOptions);

                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

                    // loadAd returns at once, and results reach NativeBannerLoader or
                    // NativeAdListener later.
                    AdLoader adLoader = builder.build();
                    adLoader.loadAd(adRequestBuilder.build());

                } catch (Throwable e) {
                    // Errors thrown here, such as a ClassCastException from a non-String owner, go
                    // only to the log.
                    Logger2.getInstance().logError(e);
                }
            } else {
                if (initCallback.listener != null) {
                    initCallback.listener.onAdFailed(initCallback.activity, new AdError2(Strings.text("", "")));
                }
            }

    }
}
