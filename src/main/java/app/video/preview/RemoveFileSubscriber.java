/*
 * Handles the Boolean result of deleting the previewed file. On true it removes the item at the
 * stored position from the adapter, updates the navigation buttons and closes the activity. On
 * false it shows a delete error toast.
 */
package app.video.preview;

import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class RemoveFileSubscriber extends observers.DefaultObserver {
    public final VideoPreviewActivity activity;
    /**
     * Adapter index fixed at construction, so it must still point at the same item when the result
     * arrives.
     */
    public final int position;

    public RemoveFileSubscriber(VideoPreviewActivity videoPreviewActivity, int i) {
        this.activity = videoPreviewActivity;
        this.position = i;
    }

    @Override
    public void onNext(Object obj) {
        if ((Boolean) obj) {
            this.activity.adapter.remove(this.position);
            VideoPreviewActivity.updateNavButtons(this.activity, false);
            this.activity.finish();
            return;
        }
        ToastUtils.showToastMessage(this.activity, this.activity.getString(R.string.delete_error), false);
    }
}
