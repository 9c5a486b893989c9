/*
 * Observer for saving a recent status from the preview. On a true Boolean it sets the item's
 * isDeleted flag, shows a success toast, refreshes the shown item, and raises the rate-prompt
 * count before asking RatePrompt to show. On false it shows the failure toast.
 */
package actions;

import app.media.model.MediaFile;
import app.video.preview.PreviewVideo;
import observers.DefaultObserver;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.RatePrompt;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The result of saving a recent status from the image preview: mark it saved, or say it failed. */
public class ResultConsumer extends DefaultObserver {
    public final ImagePreviewActivity activity;
    public final PreviewVideo item;

    public ResultConsumer(ImagePreviewActivity activity, PreviewVideo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onNext(Object obj) {
        // The item must be a MediaFile for the cast below, and the value a Boolean.
        if ((Boolean) obj) {
            ((MediaFile) item).isDeleted = true;
            ToastUtils.showToastMessage(activity, activity.getString(R.string.whatscan_download_success), true);
            ImagePreviewActivity.refreshCurrentItem(activity);
            RatePrompt.incrementShowCount();
            RatePrompt.showRatePrompt(activity, 3);
            return;
        }
        ToastUtils.showToastMessage(activity, activity.getString(R.string.whatscan_file_download_failed), false);
    }
}
