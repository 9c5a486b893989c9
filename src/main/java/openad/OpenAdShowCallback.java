package openad;

import app.ads.InterstitialAdProvider;

/** Ends an app-open show: the ad is used up (shown or not), and the time of the show is kept. */
public class OpenAdShowCallback implements InterstitialAdProvider.ResultCallback {
    public final OpenAdController controller;

    public OpenAdShowCallback(OpenAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(boolean success) {
        onComplete(success);
    }

    public void onComplete(boolean shown) {
        if (shown) {
            controller.lastShowTime = System.currentTimeMillis();
        }
        controller.release(null);
    }
}
