/*
 * Shows a non-cancelable bottom prompt with two choices: watch an ad to unlock once, or open the
 * subscription screen. Unlock calls showAd, which either shows an ad that is already loaded or
 * opens an AdLoadingDialog and starts a load that reports to AdRequestCallback. The adDismissed
 * flag is shared with UnsubscribeLoadingCallback and AdRequestCallback, so cancelling the loading
 * dialog stops a late load from showing its ad. The prompt closes when onAdClosed reports adPaid,
 * or when back finishes the host activity.
 */
package app.dialogs;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import ads.AdLoader2;
import base.BaseActivity;
import binding.UnsubscribeUserBinding;
import helpers.ViewUtils;
import listener.AdResultListener;
import admanager.AdManager;
import app.storage.AppPreferences;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.lorretro.LorreTroActivity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class UnsubscribeUserDialog extends BaseBindingDialog<UnsubscribeUserBinding> {
    public final BaseActivity<?> item;
    /**
     * Created by showAd on the first attempt that finds no loaded ad, then reused for later
     * attempts.
     */
    public AdLoadingDialog loadingDialog;
    /**
     * Set by the loading dialog's cancel and cleared at the start of every new load in showAd.
     */
    public boolean adDismissed = false;

    public UnsubscribeUserDialog(BaseActivity<?> item) {
        super(item);
        this.item = item;
    }

    @Override
    public UnsubscribeUserBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_whats_delete_unsub_user, null, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int id = R.id.fl_un_lock_once;
        FrameLayout flUnLockOnce = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_un_lock_once);
        if (flUnLockOnce != null) {
            id = R.id.ic_ad_label;
            ImageView icAdLabel = (ImageView) ViewUtils.findChildViewById(view, R.id.ic_ad_label);
            if (icAdLabel != null) {
                id = R.id.tv_get_premium;
                AppCompatTextView tvGetPremium = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_get_premium);
                if (tvGetPremium != null) {
                    return new UnsubscribeUserBinding((LinearLayoutCompat) view, flUnLockOnce, icAdLabel, tvGetPremium);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.flUnLockOnce.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showAd(UnsubscribeUserDialog.this);
                ViewUtils.logEvent(context, Strings.decode("", ""), Strings.decode("", ""));
            }
        });
        binding.tvGetPremium.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SubscribeActivity.start(context, Strings.decode("", ""));
                ViewUtils.logEvent(context, Strings.decode("", ""), Strings.decode("", ""));
            }
        });
        // Right-to-left layouts get the _rtl variant of the label drawable.
        binding.icAdLabel.setImageResource(AppUtils.isRtlLayout(context) ? R.drawable.ic_ad_un_lock_once_rtl : R.drawable.ic_ad_un_lock_once);
        // Turns the string into sentence case: for example, "GO PREMIUM" becomes "go premium" and
        // then "Go premium". A one-character string stays lowercase, and both case changes use the
        // default locale.
        String subscribe = context.getResources().getString(R.string.go_premium).toLowerCase();
        if (subscribe.length() > 1) {
            subscribe = subscribe.substring(0, 1).toUpperCase() + subscribe.substring(1);
        }
        binding.tvGetPremium.setText(subscribe);
    }

    /**
     * Static so the retry callback can run it again with the same dialog; it does nothing when
     * item is null.
     */
    public static void showAd(UnsubscribeUserDialog dialog) {
        if (dialog.item != null) {
            // With an ad already loaded, any open loading dialog is closed and the ad is shown
            // right away.
            if (AdManager.getInstance().isLoaded()) {
                if (dialog.loadingDialog != null && dialog.loadingDialog.isShowing()) {
                    dialog.loadingDialog.dismiss();
                }
                dialog.loadAd();
            } else {
                if (dialog.loadingDialog == null) {
                    dialog.loadingDialog = new AdLoadingDialog(dialog.item, new UnsubscribeLoadingCallback(dialog));
                }
                // Each new load clears an earlier cancel, so only a cancel made during this load
                // keeps the ad from showing.
                dialog.adDismissed = false;
                // show is skipped when the dialog is already visible, as on retry, but showLoading
                // still runs to leave the failure view. It must come after show, because show
                // creates the binding through onCreate.
                if (!dialog.loadingDialog.isShowing()) {
                    dialog.loadingDialog.show();
                }
                dialog.loadingDialog.showLoading();
                // The ad unit id depends on the activity, its ad scene and the autoEnabled
                // preference, and the result arrives in AdRequestCallback.
                AdManager.getInstance().load(dialog.item, AdLoader2.getAdUnitId(dialog.item, ViewUtils.getAdScene(dialog.item), AppPreferences.getInstance(dialog.item).autoEnabled), new AdRequestCallback(dialog));
            }
        }
    }

    public final void loadAd() {
        // Both showAd and AdRequestCallback reach this method, so any loading dialog still open is
        // closed before the ad is shown.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AdManager.getInstance().show(item, new AdResultListener() {
            @Override
            public void onAdClosed(boolean adPaid) {
                LogHelper.logWithThread(Strings.decode("", ""));
                // Only a closed ad with adPaid true dismisses the prompt; otherwise it stays open
                // so the user can try again or subscribe.
                if (adPaid) {
                    dismiss();
                }
            }

            @Override
            public void onAdShowFailed() {
                LogHelper.logWithThread(Strings.decode("", ""));
                // A failed show clears LorreTroActivity.firstRunPrompt and logs an event, and the
                // prompt stays open.
                LorreTroActivity.firstRunPrompt = false;
                ViewUtils.logEvent(context, Strings.decode("", ""), Strings.decode("", ""));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back closes the host activity along with the prompt. If context is not an Activity,
            // back is still consumed and nothing closes.
            if (context instanceof Activity) {
                ((Activity) context).finish();
                dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
