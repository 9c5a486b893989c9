// Stand-in for Play Core's com.google.android.play.core.install.InstallState: the state of an in-app update
// download. The stand-in update manager never starts one, so no state is ever reported.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
