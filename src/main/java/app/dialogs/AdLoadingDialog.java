/*
 * Shows a full-screen, non-cancelable dialog that switches between a loading state and a failure
 * state while an ad is fetched, and reports the user's button taps to an AdLoadingListener.
 * BaseBindingDialog.onCreate calls inflateBinding and then setupViews, so binding stays null until
 * the dialog is first shown, and showLoading and showFailure do nothing before then. The close
 * icon dismisses the dialog and then calls onCancel. The retry text leaves the dialog open and
 * only calls onRetry, so the listener decides what happens next.
 */
package app.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import binding.AdLoadingBinding;
import helpers.ViewUtils;
import common.Strings;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AdLoadingDialog extends BaseBindingDialog<AdLoadingBinding> {
    /**
     * May be null; both click handlers check it before calling.
     */
    public AdLoadingListener listener;

    public AdLoadingDialog(Context context, AdLoadingListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public AdLoadingBinding inflateBinding(LayoutInflater inflater) {
        // Inflated without a parent. The root is later cast to ConstraintLayout when the binding
        // is built.
        View view = inflater.inflate(R.layout.dialog_ad_loading, null, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int id = R.id.iv_close;
        // Each lookup runs only if the previous one succeeded, and id is moved on before each, so
        // the first missing child is the one named in the exception.
        ImageView ivClose = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.iv_failed;
            ImageView ivFailed = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_failed);
            if (ivFailed != null) {
                id = R.id.ll_root;
                LinearLayoutCompat llRoot = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_root);
                if (llRoot != null) {
                    id = R.id.pb_loading;
                    ProgressBar pbLoading = (ProgressBar) ViewUtils.findChildViewById(view, R.id.pb_loading);
                    if (pbLoading != null) {
                        id = R.id.tv_content;
                        TextView tvContent = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
                        if (tvContent != null) {
                            id = R.id.tv_retry;
                            TextView tvRetry = (TextView) ViewUtils.findChildViewById(view, R.id.tv_retry);
                            if (tvRetry != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    // Reached only when all seven children were found; a root that
                                    // is not a ConstraintLayout throws ClassCastException here.
                                    return new AdLoadingBinding((ConstraintLayout) view, ivClose, ivFailed, llRoot, pbLoading,
                                            tvContent, tvRetry, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_close is found but iv_failed is not, id still holds R.id.iv_failed,
        // and its full resource name is appended to the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        // p is the window's attribute object. Setting alpha to 1 and dimAmount to 0 leaves the
        // dialog opaque with no system dim behind it; the black_70 color set as the window
        // background covers the screen instead.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Window window = getWindow();
        // Match-parent in both directions, so this dialog fills the screen instead of sitting at
        // the bottom like the base class default.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_70));
        p.alpha = 1.0f;
        p.dimAmount = 0f;
        // Back presses and outside taps cannot close it, so the user leaves only through the close
        // icon, which reports onCancel.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener is told, so the dialog is already closed when
                // onCancel runs.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        binding.tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible failure state is left as it is here; showLoading is what switches
                // the views back to loading.
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }


    @Override
    public int getGravity() {
        // Overrides the base default of BOTTOM, which also means onCreate skips the
        // DialogStyleBottom window animation.
        return Gravity.CENTER;
    }

    /**
     * Before the dialog's first onCreate, binding is null, so this call does nothing and the state
     * is not remembered for later.
     */
    public void showLoading() {
        if (binding == null) {
            return;
        }
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.ivFailed.setVisibility(View.GONE);
        binding.tvRetry.setVisibility(View.GONE);
        binding.tvTitle.setText(R.string.loading_video);
        // The content line joins a string resource with a decoded constant.
        String tips = context.getString(R.string.oops_unlock_failed_des) + Strings.decode("", "");
        binding.tvContent.setText(tips);
    }

    /**
     * Hides the spinner and shows the failure icon and retry text; like showLoading, it does
     * nothing while binding is null.
     */
    public void showFailure() {
        if (binding == null) {
            return;
        }
        binding.pbLoading.setVisibility(View.GONE);
        binding.ivFailed.setVisibility(View.VISIBLE);
        binding.tvRetry.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(R.string.load_failed);
        binding.tvContent.setText(R.string.download_failed);
    }


    /**
     * onRetry comes from the retry text while the dialog stays open; onCancel comes after the
     * close icon has dismissed it.
     */
    public interface AdLoadingListener {
        void onRetry();

        void onCancel();
    }
}
