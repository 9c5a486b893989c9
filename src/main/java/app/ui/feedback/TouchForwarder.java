/*
 * Passes every touch event to a GestureDetector and returns false, so the touch is not consumed
 * and the view's own touch handling still runs. Both mode branches do the same thing apart from
 * reading a different static flag.
 */
package app.ui.feedback;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
    public final GestureDetector detector ;

    public final int mode;

    public TouchForwarder(GestureDetector detector, int mode) {
        this.mode=mode;
        this.detector=detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                {
                    GestureDetector gestureDetector = this.detector;
                    int i = WebHowToUseFragment.defaultFlag;
                    // The detector's result is ignored; gestures act only through its listener's
                    // callbacks.
                    gestureDetector.onTouchEvent(event);
                    return false;
                }
            default:
                {
                    GestureDetector gestureDetector = this.detector;
                    int i = LinkedDevicesGuideFragment.DEFAULT_FLAG;
                    gestureDetector.onTouchEvent(event);
                    return false;
                }
        }
    }
}
