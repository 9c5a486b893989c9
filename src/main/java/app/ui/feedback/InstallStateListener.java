package app.ui.feedback;

import com.google.android.play.core.install.InstallState;

import updates.InstallStateCallback;
import whatsapp.scan.whatscan.ui.activity.MainActivity;

public final class InstallStateListener implements InstallStateCallback {
    public final MainActivity activity;

    public InstallStateListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // updates.InstallStateCallback
    public final void onInstallStateChanged(Object obj) {
        InstallState state = (InstallState) obj;
        if (state.installStatus() == 11) {
            activity.onUpdateDownloaded();
        }
    }
}
