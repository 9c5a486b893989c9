package whatsapp.scan.whatscan.ui.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Shows and hides the controls of a preview screen: message 1 toggles them, and a restarted timer hides them
 * again after 3 s. The timer stops with the screen's lifecycle.
 */
public class HandlerController implements LifecycleEventObserver {

    public static final long HIDE_DELAY = 3000;

    public final ControllerListener listener;
    public boolean ready = false;
    public boolean shown = true;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                toggle();
            }
        }
    };

    public HandlerController(Lifecycle lifecycle, ControllerListener listener) {
        this.listener = listener;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void toggle() {
        shown = !shown;
        if (shown) {
            listener.onShow();
            listener.showControls();
            listener.showPlayButton();
        } else {
            listener.onHide();
            listener.hideControls();
            listener.hidePlayButton();
        }
    }

    /** The page is ready: from now on a tap toggles the controls. */
    public void onReady() {
        ready = true;
        resetTimer();
    }

    /** Shows the controls and hides them again after HIDE_DELAY. */
    public void resetTimer() {
        handler.removeMessages(1);
        if (!shown) {
            toggle();
        }
        handler.sendEmptyMessageDelayed(1, HIDE_DELAY);
    }

    public void restartTimer() {
        resetTimer();
    }

    /** A tap while paused: the controls toggle and stay as they are. */
    public void onPausedClick() {
        handler.removeMessages(1);
        toggle();
    }

    /** A tap while playing: the controls toggle, and hide again after HIDE_DELAY when shown. */
    public void onPlayingClick() {
        handler.removeMessages(1);
        toggle();
        if (shown) {
            handler.sendEmptyMessageDelayed(1, HIDE_DELAY);
        }
    }

    /** The screen's parts that show or hide with the controls (each screen names its pair its own way). */
    public interface ControllerListener {
        default void onShow() {}

        default void onHide() {}

        default void showControls() {}

        default void hideControls() {}

        default void showPlayButton() {}

        default void hidePlayButton() {}
    }
}
