/*
 * Reacts to the soft keyboard (IME) showing or hiding on each global layout pass, and the kind
 * field selects which of two activities it serves. Kind 0 casts the target to DirectChatActivity
 * and hides its bottom view while the keyboard is visible. Any other kind casts it to
 * WhatsWebActivity, logs the visibility, posts a ViewRunnable with it and reposts the activity's
 * idle task. Each cast depends on the caller pairing kind with the matching activity type.
 */
package app.ui.feedback;

import android.view.View;
import android.view.ViewTreeObserver;


import app.qrscan.ui.ViewRunnable;
import base.BaseActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import whatsapp.scan.whatscan.ui.activity.DirectChatActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.LogHelper;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(BaseActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        boolean visible;
        // 8 is View.GONE, used when the keyboard is visible; 0 (View.VISIBLE) is used when it is
        // hidden.
        int i = 8;
        switch (this.kind) {
            case 0:
                DirectChatActivity directChatActivity = (DirectChatActivity) this.target;
                int i2 = DirectChatActivity.REQUEST_CODE;
                WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(directChatActivity.binding.root);
                // Root insets are null when the view is not attached to a window, and then nothing
                // changes.
                if (windowInsets != null) {
                    visible = windowInsets.isVisible(WindowInsetsCompat.Type.ime());
                    directChatActivity.binding.bottomView.setVisibility(!visible ? 0 : i);
                    return;
                }
                return;
            default:
                WhatsWebActivity whatsWebActivity = (WhatsWebActivity) this.target;
                String str = WhatsWebActivity.EXTRA_FROM_MAIN;
                WindowInsetsCompat windowInsets2 = ViewCompat.getRootWindowInsets(whatsWebActivity.binding.webView);
                if (windowInsets2 != null) {
                    visible = windowInsets2.isVisible(WindowInsetsCompat.Type.ime());
                    LogHelper.logToFile(common.Strings.decode("","") + visible);
                    View decorView = whatsWebActivity.getWindow().getDecorView();
                    decorView.post(new ViewRunnable(whatsWebActivity, visible, 1));
                    // Removing before posting keeps at most one idle task pending, so repeated
                    // layout passes push it back instead of queuing copies.
                    decorView.removeCallbacks(whatsWebActivity.idleTask);
                    decorView.post(whatsWebActivity.idleTask);
                    return;
                }
                return;
        }
    }
}
