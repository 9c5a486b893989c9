package tasks;

import android.view.View;

import app.debug.DebugPreferenceFragment;
import app.dialogs.RateDialog;
import app.lorretro.ui.LorreTroPermissionFragment;
import app.qrscan.ui.WebBridge;
import app.qrscan.ui.WebScanView;
import app.storage.AppPreferences;
import whatsapp.scan.whatscan.ui.activity.DirectChatActivity;
import whatsapp.scan.whatscan.ui.activity.lorretro.LorreTroActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.StatusSaverHomeActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

/**
 * Deferred steps of the screens; {@code kind} picks the step.
 * 9: the debug screen's top message hides again. 10: the direct-chat tip hides again.
 * 11: the status saver's first visit shows its how-to. 12: the recent statuses are back from the access request:
 * the screen counts as available again. 13: the deleted-messages screen re-checks its permissions on return.
 * 14: the deleted-messages permission page checks the permissions again.
 * 15: the page's script version is a known one: the QR help is shown.
 * 16: the page was reset: the day/night mode of the app is applied to it again.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((DebugPreferenceFragment) target).messageContainer.setVisibility(View.GONE);
                break;
            case 10:
                ((DirectChatActivity) target).binding.tipContainer.setVisibility(View.GONE);
                break;
            case 11:
                new RateDialog((StatusSaverHomeActivity) target).show();
                break;
            case 12:
                ((RecentStatusActivity) target).available = true;
                break;
            case 13:
                ((LorreTroActivity) target).updatePermissionState();
                break;
            case 14:
                ((LorreTroPermissionFragment) target).updatePermissionState(false);
                break;
            case 15:
                ((WebScanView) target).showQrCode();
                break;
            default:
                WebBridge bridge = (WebBridge) target;
                bridge.host.setWebViewVisible(AppPreferences.getInstance(bridge.activity).isNightMode(), false);
                break;
        }
    }
}
