/*
 * Shows custom toasts with a dark background, an icon and a message, posted to the main thread 100
 * ms later. The message entry points all reach showStyledToast through showSuccessToast, which
 * always passes the success icon and short duration. On API 25 the toast is wrapped in
 * ToastWrapper; on other versions a plain Toast is built on the application context.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.storage.AppPreferences;
import binding.ToastOrLoadingBinding;
import toastcompat.ToastListener;
import toastcompat.ToastWrapper;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ToastUtils {
    /**
     * Built from the first usable context's main looper and reused for every later toast.
     */
    public static Handler handler;

    public static void showToastFromResource(android.content.Context context, int i10) {
        // The resource id is turned into text, then shown through the non-long success path.
        showToastMessage(context, context.getString(i10), false);
    }

    /**
     * A null context falls back to the application context, and the call returns silently if that
     * is also null. i10 is a drawable id shown at the start of the text.
     */
    public static void showStyledToast(android.content.Context context, String str, int i10, boolean z10) {
        if (context == null) {
            context = MyApp.appContext;
        }
        if (context == null) {
            return;
        }
        try {
            ToastOrLoadingBinding inflate = ToastOrLoadingBinding.inflate(LayoutInflater.from(context));
            ((FrameLayout) inflate.firstView).setBackgroundResource(R.drawable.shape_toast_dark);
            int i11 = Build.VERSION.SDK_INT;
            Toast toast = null;
            // On API 25 a platform toast is made and wrapped together with a listener; the
            // duration chosen from z10 is set again to LENGTH_SHORT further down.
            if (i11 == 25) {
                int i12 = 0;
                if (z10) {
                    i12 = 1;
                }
                Toast makeText = Toast.makeText(context, "", i12);
                ToastWrapper.attach(makeText.getView(), new ToastListener(context, makeText));
                toast = new ToastWrapper(context, makeText);
            } else {
                toast = new Toast(context.getApplicationContext());
                toast.setDuration(z10 ? 1 : 0);
            }
            ((TextView) inflate.secondView).setText(str);
            Drawable drawable = ContextCompat.getDrawable(context, i10);
            ((TextView) inflate.secondView).setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            toast.setView((FrameLayout) inflate.rootGroup);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Anchored at the bottom centre, raised by a dimension resource.
            toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, (int) context.getResources().getDimension(R.dimen.cm_dp_75));

            if (handler == null) {
                handler = new Handler(context.getMainLooper());
            }
            // Posting to the main looper means callers on any thread return at once and the toast
            // appears 100 ms later.
            handler.postDelayed(new ToastRunnable(toast), 100);
        } catch (Exception e10) {
            LogHelper.logError(e10);
        }

    }

    public static void showToastMessage(Context context, String msg, boolean toastSuccess) {
        // The night-mode value is read and passed on, but showSuccessToast does not use it.
        showSuccessToast(context, msg, toastSuccess, AppPreferences.getInstance(context).isNightMode());
    }

    public static void showSuccessToast(android.content.Context context, String str, boolean z10, boolean z11) {
        // Ignores z10 and z11, always passing the success icon and false.
        showStyledToast(context, str, R.drawable.ic_toast_success, false);
    }
}
