/*
 * On each animation frame, stores the reversed animated fraction in a play view and asks the view
 * to redraw.
 */
package animation;

import android.animation.ValueAnimator;

import moe.codeest.enviews.ENPlayView;

public class PlayUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ENPlayView view;

    public PlayUpdateListener(ENPlayView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ENPlayView view = this.view;

        // A fraction of 0.25 gives 0.75, so the stored value runs from 1 down to 0.
        float value = 1.0F - animation.getAnimatedFraction();
        view.fraction = value;
        view.invalidate();

    }
}
