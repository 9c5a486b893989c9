/*
 * Handles the Boolean outcome of a download from the video preview: true shows the success toast
 * and refreshes the current item, and false shows the failure toast.
 */
package app.video.preview;

import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DownloadResultSubscriber extends observers.DefaultObserver {
    public final VideoPreviewActivity activity;
    public DownloadResultSubscriber(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    @Override
    public void onNext(Object obj) {
        // The value must be a Boolean; the return keeps the failure toast from also showing.
        if ((Boolean) obj) {
            VideoPreviewActivity videoPreviewActivity = this.activity;
            ToastUtils.showToastMessage(videoPreviewActivity, videoPreviewActivity.getString(R.string.download_success), true);
            VideoPreviewActivity.refreshCurrentItem(this.activity);
            return;
        }
        ToastUtils.showToastMessage(this.activity, this.activity.getString(R.string.whatscan_file_download_failed), false);
    }
}
