/*
 * Logs the ready flag that an interstitial provider reports; the AdManager passed in is not kept.
 */
package ads4;

import app.ads.InterstitialAdProvider;

import common.Strings;

import whatsapp.scan.whatscan.util.LogHelper;

public class LoadStateListener implements InterstitialAdProvider.ResultCallback {
    public LoadStateListener(AdManager adManager) {
    }

    @Override
    public void onResult(boolean isReady) {
        LogHelper.logWithThread(Strings.decode("", "") + isReady);

    }
}
