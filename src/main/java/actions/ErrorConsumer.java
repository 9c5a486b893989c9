/*
 * Observer for saving a recovered image: a true Boolean shows the success toast and refreshes the
 * current preview item, and false shows the download-failed toast.
 */
package actions;

import observers.DefaultObserver;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The result of saving a recovered image from the image preview. */
public class ErrorConsumer extends DefaultObserver {
    public final ImagePreviewActivity activity;

    public ErrorConsumer(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        // The emitted value must be a Boolean; the return keeps the failure toast from following a
        // success.
        if ((Boolean) obj) {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.download_success), true);
            ImagePreviewActivity.refreshCurrentItem(activity);
            return;
        }
        ToastUtils.showToastMessage(activity, activity.getString(R.string.whatscan_file_download_failed), false);
    }
}
