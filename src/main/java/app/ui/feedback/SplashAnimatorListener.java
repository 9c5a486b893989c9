/*
 * When the splash animation ends, sets showAds to true. If a skipped ad has already set
 * delayedStart, it navigates at once. Otherwise it shows the progress bar, stores the remaining
 * splash time in duration and sends handler message 103.
 */
package app.ui.feedback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import whatsapp.scan.whatscan.ui.activity.SplashActivity;

public class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.showAds = true;

        if (activity.delayedStart) {
            activity.navigateNext();
        } else {
            long elapsed = System.currentTimeMillis() - activity.startTime;
            // duration is what remains of splashDelay: with splashDelay 3000 and 1200 ms elapsed
            // since startTime, it is 1800. It goes negative if the animation outlasted the delay.
            activity.duration = activity.splashDelay - elapsed;
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.handler.sendEmptyMessage(103);
        }
    }
}
