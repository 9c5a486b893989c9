/*
 * Switches the activity window's soft-input mode between two values. It records in presenter.index
 * which keyboardMode made the switch, so a later restore only happens for that same requester or
 * when index is -1.
 */
package app.qrscan.ui;

import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public final class KeyboardModeRunnable implements Runnable {
    public final int keyboardMode;
    public final WebBridge presenter;
    public final boolean resizeEnabled;

    public KeyboardModeRunnable(WebBridge presenter, boolean resizeEnabled, int keyboardMode) {
        this.presenter = presenter;
        this.resizeEnabled = resizeEnabled;
        this.keyboardMode = keyboardMode;
    }

    @Override
    public final void run() {
        Window window = this.presenter.activity.getWindow();
        ViewGroup.LayoutParams layoutParams = window.getDecorView().getLayoutParams();
        // If the decor view lacks WindowManager.LayoutParams, the current mode can't be read and
        // nothing changes.
        if (layoutParams instanceof WindowManager.LayoutParams) {
            int softInputMode = ((WindowManager.LayoutParams) layoutParams).softInputMode;
            // Enabling: unless the mode is already 32, record this keyboardMode as owner, set 32
            // and call setEncryptedFlag(true).
            if (this.resizeEnabled) {
                if (softInputMode != 32) {
                    this.presenter.index = this.keyboardMode;
                    window.setSoftInputMode(32);
                    this.presenter.host.setEncryptedFlag(true);
                }
            } else {
                int index = this.presenter.index;
                // Example: index 2 with keyboardMode 2, or index -1, and a current mode of 32 sets
                // 16 and calls setEncryptedFlag(false). Index 2 with keyboardMode 3 leaves the
                // window unchanged.
                if ((index == -1 || index == this.keyboardMode) && softInputMode != 16) {
                    window.setSoftInputMode(16);
                    this.presenter.host.setEncryptedFlag(false);
                }
            }
        }
    }
}
