/*
 * Reacts to the Boolean result of a file download in the video preview. Success marks the video,
 * shows a toast, refreshes the current page and advances the rate prompt. Failure only shows a
 * toast.
 */
package app.video.preview;

import app.media.model.MediaFile;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.RatePrompt;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DownloadFileSubscriber extends observers.DefaultObserver {
    public final VideoPreviewActivity activity;
    public final PreviewVideo video;
    /**
     * The video must be a MediaFile, since onNext casts it to one on success.
     */
    public DownloadFileSubscriber(VideoPreviewActivity videoPreviewActivity, PreviewVideo previewVideo) {
        this.activity = videoPreviewActivity;
        this.video = previewVideo;
    }

    @Override
    public void onNext(Object obj) {
        // The emitted value must be a Boolean; any other type fails the cast and null fails
        // unboxing.
        if ((Boolean) obj) {
            ((MediaFile) this.video).isDeleted = true;
            ToastUtils.showToastMessage(this.activity, this.activity.getString(R.string.whatscan_download_success), true);
            VideoPreviewActivity.refreshCurrentItem(this.activity);
            RatePrompt.incrementShowCount();
            RatePrompt.showRatePrompt(this.activity, 3);
            return;
        }
        ToastUtils.showToastMessage(this.activity, this.activity.getString(R.string.whatscan_file_download_failed), false);
    }
}
