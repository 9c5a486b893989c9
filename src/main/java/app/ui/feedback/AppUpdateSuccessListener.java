package app.ui.feedback;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;

import support.UpdateInfo;
import support.UpdateManager;
import support.UpdateOptions;
import support.UpdateOptionsBuilder;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.LogHelper;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final MainActivity activity;
    public final UpdateManager updateLauncher;

    public AppUpdateSuccessListener(MainActivity mainActivity, UpdateManager updateManager) {
        this.activity = mainActivity;
        this.updateLauncher = updateManager;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        UpdateInfo info = (UpdateInfo) obj;
        if (info.availability == 2 && info.intentFor(UpdateOptions.newBuilder(0).build()) != null) {
            try {
                UpdateOptionsBuilder builder = (UpdateOptionsBuilder) UpdateOptions.newBuilder(0);
                builder.optionEnabled = true;
                builder.flagBits = (byte) (2 | builder.flagBits);
                updateLauncher.startUpdateFlow(info, activity, builder.build(), 10072);
            } catch (IntentSender.SendIntentException e) {
                LogHelper.logError(e);
            }
        } else if (info.availability == 3 && info.installStatus == 11) {
            activity.onUpdateDownloaded();
        }
    }
}
