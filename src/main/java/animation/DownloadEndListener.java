/*
 * Chains animations on a download view. When one animation ends, it sets the view's state to
 * downloading and then starts the view's download animation.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import moe.codeest.enviews.ENDownloadView;

public class DownloadEndListener extends AnimatorListenerAdapter {
    public final ENDownloadView view;

    public DownloadEndListener(ENDownloadView ENDownloadView) {
        this.view = ENDownloadView;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        ENDownloadView view = this.view;
        view.currentState = ENDownloadView.STATE_DOWNLOADING;
        view.downloadAnim();
    }
}
