/*
 * Handles a Boolean activity result for the feedback screen. When the result is true and the
 * activity holds a photo Uri, that Uri is added to the image adapter as a FileItem. Afterwards the
 * pending photo Uri and path are cleared and cameraReady is set, whatever the outcome.
 */
package app.ui.feedback;

import java.util.Objects;

import app.dialogs.FeedbackDialog;
import app.media.model.FileItem;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;
import whatsapp.scan.whatscan.util.LogHelper;

public final class PermissionResultCallback implements androidx.activity.result.ActivityResultCallback, FeedbackDialog.FeedbackListener {
    public final FeedBackActivity activity;

    public PermissionResultCallback(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        FeedBackActivity feedBackActivity = this.activity;
        Boolean bool = ( Boolean) obj;
        int i = FeedBackActivity.DEFAULT_FLAG;
        Objects.requireNonNull(feedBackActivity);
        LogHelper.logToFile(common.Strings.decode("","") + bool);
        // A false result or a missing photoUri adds nothing; photoUri must be set on the activity
        // before the launch for a photo to be added.
        if (bool.booleanValue() && feedBackActivity.photoUri != null) {
            FileItem fileItem = new FileItem();
            fileItem.uri = feedBackActivity.photoUri;
            feedBackActivity.imgAdapter.addData(fileItem);
        }
        // Clearing the pending photo state lets the next capture start fresh and keeps the same
        // Uri from being added twice.
        feedBackActivity.photoUri = null;
        feedBackActivity.photoPath = null;
        feedBackActivity.cameraReady = true;
    }
}
