package toastcompat;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** Follows a toast's view: when the view leaves its window, the toast is cancelled, so nothing stays queued. */
public class ToastListener implements View.OnAttachStateChangeListener {
    public final Context context;
    public final Toast toast;

    public ToastListener(Context context, Toast toast) {
        this.context = context;
        this.toast = toast;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        toast.cancel();
    }
}
