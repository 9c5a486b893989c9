/*
 * Listens for in-app update install progress and asks MainActivity to show its update snackbar
 * when the status is 11, which the Play Core library defines as downloaded. All other states are
 * ignored.
 */
package app.ui.feedback;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import whatsapp.scan.whatscan.ui.activity.MainActivity;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.play.core.install.InstallStateUpdatedListener
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == 11) {
            activity.showUpdateSnackbar();
        }
    }
}
