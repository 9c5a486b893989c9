package app.ui.feedback;

import android.content.ActivityNotFoundException;

import app.dialogs.DialogContract;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.util.LogHelper;

public class FeedBackActivityHolder implements DialogContract.Action {
    public final FeedBackActivity activity;

    public FeedBackActivityHolder(FeedBackActivity activity){
        this.activity=activity;
    }

    @Override
    public void onChoose(int choice) {
        if (choice == DialogContract.TAKE_PHOTO) {
            FeedBackActivity.openCamera(activity);
        } else {
            try {
                // cameraReady is cleared while the picker is open and set again if no activity can
                // handle the request, so the screen is not left waiting.
                activity.cameraReady = false;
                activity.permissionLauncher.launch("image/*");
            } catch (ActivityNotFoundException e) {
                activity.cameraReady = true;
                LogHelper.logError(e);
            }
        }
    }
}
