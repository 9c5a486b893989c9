/*
 * Records the outcome of a Prefs fetch on SplashActivity and writes a log line for each case, with
 * the exception for a failure. Skipped and successful fetches both set needsPrompt to true, while
 * a failure sets it to false.
 */
package app.ui.feedback;

import config.Prefs;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.util.LogHelper;

public class FetchCallback implements Prefs.Callback {
    public final SplashActivity activity;

    public FetchCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkipped() {
        LogHelper.log(Strings.decode("", ""));
        activity.needsPrompt = true;
    }

    @Override
    public void onFailure(Exception e) {
        activity.needsPrompt = false;
        LogHelper.log(Strings.decode("", "") + e);
    }

    @Override
    public void onSuccess(String byChecksumMode) {
        LogHelper.log(Strings.decode("", ""));
        activity.needsPrompt = true;
    }
}
