// Stand-in for Play Core's com.google.android.play.core.appupdate.AppUpdateInfo (not served here).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    public AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** No update can be had through the stand-in, so no update type is allowed. */
    public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
        return false;
    }
}
