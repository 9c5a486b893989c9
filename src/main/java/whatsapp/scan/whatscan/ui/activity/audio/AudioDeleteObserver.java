package whatsapp.scan.whatscan.ui.activity.audio;

import android.support.v4.media.b_2;

import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AudioDeleteObserver extends b_2 {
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
