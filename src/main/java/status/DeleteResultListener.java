package status;

import observers.DefaultObserver;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The result of saving the selected statuses: a toast; on success the tab leaves its edit mode with the saved marks. */
public class DeleteResultListener extends DefaultObserver {
    public final RecentStatusActivity activity;
    public final LinkedDevicesFragment fragment;

    public DeleteResultListener(RecentStatusActivity activity, LinkedDevicesFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object obj) {
        if ((Boolean) obj) {
            ToastUtils.showToastMessage(activity, activity.getString(R.string.whatscan_download_success), true);
            fragment.presenter.onToggled(false);
            return;
        }
        ToastUtils.showToastMessage(activity, activity.getString(R.string.whatscan_file_download_failed), false);
    }
}
