/*
 * Reacts to the boolean result of an audio delete. On true it clears the preview activity's
 * pending-delete flag and closes the activity. On false it shows a delete-error toast and leaves
 * the activity open.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import observers.DefaultObserver;

import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AudioDeleteObserver extends DefaultObserver {
    public final AudioPreviewActivity previewActivity;

    public AudioDeleteObserver(AudioPreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onNext(Object obj) {
        if ((boolean) obj) {
            AudioPreviewActivity.setDeletePending(previewActivity, false);
            previewActivity.finish();
        } else {
            ToastUtils.showToastMessage(previewActivity, previewActivity.getString(R.string.delete_error), false);
        }
    }
}
