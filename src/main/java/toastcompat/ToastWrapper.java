package toastcompat;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * A toast for Android 7.1 (API 25), where showing a toast whose window token has already expired throws
 * WindowManager.BadTokenException: shows the wrapped toast and lets that failure pass.
 */
public class ToastWrapper extends Toast {
    public final Toast toast;

    public ToastWrapper(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    /** Lets the listener follow the toast's view in and out of its window. */
    public static void attach(View view, ToastListener listener) {
        if (view != null) {
            view.addOnAttachStateChangeListener(listener);
        }
    }

    @Override
    public void show() {
        try {
            toast.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
    }

    @Override
    public View getView() {
        return toast.getView();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public int getDuration() {
        return toast.getDuration();
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }
}
