package app.dialog;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.NativeAdPresenter;

import app.dialogs.FeedbackDialog;
import app.dialogs.StatusSaveHolder;
import app.ui.feedback.PermissionResultCallback;
import app.ui.status.StatusRef;
import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Object target;

    public DismissDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                NativeAdPresenter.a((NativeAdPresenter) target, dialog);
                break;
            case 1:
                FeedbackDialog feedbackDialog = (FeedbackDialog) target;
                FeedbackDialog.FeedbackListener fb = feedbackDialog.listener;
                if (fb != null) {
                    ((PermissionResultCallback) fb).activity.finish();
                }
                break;
            default:
                StatusSaveHolder holder = (StatusSaveHolder) target;
                StatusSaveHolder.StatusListener l = holder.listener;
                if (l != null && !holder.saved) {
                    RecentStatusActivity.showPermissionLayout(((StatusRef) l).activity, false);
                }
                break;
        }
    }
}
