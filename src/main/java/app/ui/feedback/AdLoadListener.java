/*
 * Updates MainActivity's ad area when a native ad load finishes. A failure hides both the ad
 * container and the loading view. A success fills the container through ViewUtils.populateAd and
 * shows it only if that call returns true.
 */
package app.ui.feedback;

import android.view.View;

import ads.callback.AdLoadCallback2;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.ui.activity.MainActivity;

public class AdLoadListener implements AdLoadCallback2 {
    public final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailed() {
        activity.binding.adContainer.setVisibility(View.GONE);
        activity.binding.adLoadingView.setVisibility(View.GONE);
        activity.binding.adLoadingView.cancelAnimation();
    }

    @Override
    public void onAdLoaded() {
        boolean isShow = ViewUtils.populateAd(activity, activity.binding.adContainer);
        activity.binding.adContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        activity.binding.adLoadingView.setVisibility(View.GONE);
        activity.binding.adLoadingView.cancelAnimation();
    }
}
