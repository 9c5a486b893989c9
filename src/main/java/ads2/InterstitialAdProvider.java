package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import admanager.AdManager;
import model.AdError2;
import model.AdInfo;
import model.AdRequest2;
import app.ads.AdProvider;
import app.dialog2.LoadingDialog;
import app.downloads.DownloadRecordStore;
import app.logging.Logger2;
import common.Strings;

/**
 * Interstitial ad provider using Google Mobile Ads (GMA).
 * <p>
 * Can show a loading dialog before the ad.
 */
public class InterstitialAdProvider extends app.ads.InterstitialAdProvider {


    public static final String AUTO_SHOW_KEY;
    public static final String PLACEMENT_KEY;
    public static final String AD_UNIT_ID_KEY;
    public static final String TEST_MODE_KEY;

    static {
        Strings.text("", "");
        AD_UNIT_ID_KEY = Strings.text("", "");
        AUTO_SHOW_KEY = Strings.text("", "");
        PLACEMENT_KEY = Strings.text("", "");
        TEST_MODE_KEY = Strings.text("", "");
    }

    // Internal AdMob interstitial ad object
    public InterstitialAd ad;

    // External callback to report events (loaded, clicked, closed, etc.)
    public AdProvider.AdListener2 callback;

    // Ad configuration taken from the request
    public DownloadRecordStore adConfig;

    // Whether to apply the request configuration before initializing the SDK
    public boolean needsInit;

    // Passed to the SDK initialization
    public boolean isTestAd;

    // Placement tag passed to the loading dialog and to paid event logging
    public String placementTag;

    // Value from the config bundle, passed to the loading dialog
    public String adUnitId = "";

    // Ad unit id the current ad was loaded with
    public String loadedAdUnitId = "";

    // Dialog shown before the ad, if any
    public LoadingDialog loadingDialog = null;

    // Set when the ad was loaded muted; AdManager is then not notified
    public boolean hasConnection = false;

    public InterstitialAdProvider() {
    }

    /**
     * Releases the loaded ad and the loading dialog reference.
     */
    @Override
    public synchronized void preload(Activity context) {
        try {
            if (ad != null) {
                ad.setFullScreenContentCallback(null);
                ad = null;
                loadingDialog = null;
            }

            Logger2.getInstance().log(Strings.text("", ""));
        } catch (Throwable t) {
            Logger2.getInstance().logError(t);
        }
    }

    @Override
    public String getPlacementId() {
        return Strings.text("", "") + lastFiveChars(loadedAdUnitId);
    }

    /**
     * Initializes the SDK and loads a GMA interstitial ad.
     */
    @Override
    public void show(Activity activity, AdRequest2 adRequest2, AdProvider.AdListener2 listener) {
        Logger2.getInstance().log(Strings.text("", ""));

        if (activity == null || adRequest2.adConfig == null || listener == null) {
            if (listener != null) {
                listener.onAdFailed(activity, new AdError2(Strings.text("", "")));
                return;
            }
            throw new IllegalArgumentException(Strings.text("", ""));
        }

        callback = listener;
        adConfig = adRequest2.adConfig;

        Bundle params = (Bundle) adConfig.state;
        if (params != null) {
            needsInit = params.getBoolean(AUTO_SHOW_KEY);
            placementTag = ((Bundle) adConfig.state).getString(PLACEMENT_KEY, "");
            adUnitId = ((Bundle) adConfig.state).getString(AD_UNIT_ID_KEY, "");
            isTestAd = ((Bundle) adConfig.state).getBoolean(TEST_MODE_KEY);
        }

        if (needsInit) {
            MobileAdsHelper.applyRequestConfiguration();
        }

        MobileAdsHelper.initialize(activity, isTestAd, new InterstitialInitCallback(this, activity, listener));
    }

    @Override
    public synchronized boolean isAdReady() {
        return ad != null;
    }

    /**
     * Shows the interstitial ad, after the loading dialog if there is one.
     */
    @Override
    public synchronized void loadAd(final Activity activity, final app.ads.InterstitialAdProvider.ResultCallback resultCallback) {
        activity.getApplicationContext();

        try {
            loadingDialog = resolveAd(activity, adUnitId, Strings.text("", ""), placementTag);

            if (loadingDialog != null) {
                loadingDialog.dismissListener = new LoadingDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        // Show the ad once the dialog is done
                        showAd(activity, resultCallback);
                    }
                };

                loadingDialog.show();
            } else {
                // No dialog: show the ad right away
                showAd(activity, resultCallback);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            dismissLoadingDialog();
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
        }
    }



    /**
     * Dismisses the loading dialog if it is showing.
     */
    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds and returns ad metadata for callback reporting.
     */
    public AdInfo createAdInfo() {
        return new AdInfo(Strings.text("", ""), Strings.text("", ""), loadedAdUnitId, null);
    }


    /**
     * Actually shows the AdMob interstitial ad and sets lifecycle listeners.
     */
    public final void showAd(Activity activity, app.ads.InterstitialAdProvider.ResultCallback resultCallback) {
        final Context context = activity.getApplicationContext();
        boolean result = false;

        try {
            if (ad != null) {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();

                        if (!hasConnection) {
                            AdManager.getInstance().onAdEnded(context);
                        }

                        if (callback != null) {
                            callback.onAdClosed(context);
                        }

                        Logger2.getInstance().log(Strings.text("", ""));
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);

                        if (!hasConnection) {
                            AdManager.getInstance().onAdEnded(context);
                        }

                        if (callback != null) {
                            callback.onAdClosed(context);
                        }

                        Logger2.getInstance().log(Strings.text("", "") + adError.toString());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();

                        if (callback != null) {
                            callback.onAdShown(context);
                        }

                        Logger2.getInstance().log(Strings.text("", ""));
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        Logger2.getInstance().log(Strings.text("", ""));
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        if (callback != null) {
                            callback.onAdClicked(context, createAdInfo());
                        }

                        Logger2.getInstance().log(Strings.text("", ""));
                    }
                });

                if (!hasConnection) {
                    AdManager.getInstance().onAdStarted(context);
                }

                ad.show(activity);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Make sure to dismiss the dialog if an exception occurs.
            dismissLoadingDialog();
        }

        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }



}
