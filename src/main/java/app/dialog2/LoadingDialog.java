package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * The "ad is coming" dialog shown before an interstitial: it shows the given layout for a moment,
 * closes itself, and then tells its listeners, which show the ad.
 */
public class LoadingDialog extends Dialog {
    public static final long SHOW_TIME_MS = 1000;

    public DismissListener dismissListener;
    public DismissListener listener;

    public LoadingDialog(Context context, int layoutId) {
        super(context);
        setContentView(layoutId);
        setCancelable(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).postDelayed(new DismissDialogRunnable(this), SHOW_TIME_MS);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
