package whatsapp.scan.whatscan.util;

import android.widget.Toast;

/** Shows a toast (posted a little later by ToastUtils). */
public class ToastRunnable implements Runnable {
    public final Toast toast;

    public ToastRunnable(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.show();
    }
}
