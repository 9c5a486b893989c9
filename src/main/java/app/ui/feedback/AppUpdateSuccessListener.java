/*
 * Handles the result of an in-app update check from the Play Core library for MainActivity. A
 * pending update starts a flexible update flow, and an update that is already downloaded makes the
 * activity show its update snackbar.
 */
package app.ui.feedback;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.LogHelper;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final MainActivity activity;
    public final AppUpdateManager updateLauncher;

    public AppUpdateSuccessListener(MainActivity mainActivity, AppUpdateManager updateManager) {
        this.activity = mainActivity;
        this.updateLauncher = updateManager;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        // Under the Play Core constants, availability 2 means an update is available and update
        // type 0 is the flexible type. The flow starts only if that type is allowed.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).build())) {
            try {
                AppUpdateOptions.Builder builder = AppUpdateOptions.newBuilder(0);
                builder.setAllowAssetPackDeletion(true);
                updateLauncher.startUpdateFlowForResult(info, activity, builder.build(), 10072);
            } catch (IntentSender.SendIntentException e) {
                LogHelper.logError(e);
            }
        } else if (info.updateAvailability() == 3 && info.installStatus() == 11) {
            activity.showUpdateSnackbar();
        }
    }
}
