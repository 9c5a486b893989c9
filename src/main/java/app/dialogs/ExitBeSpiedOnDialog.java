/*
 * Shows a full-screen prompt that unlocks the watched-by-others screen in exchange for watching an
 * ad. Tapping the unlock frame calls showAd. If an ad is ready, openBeSpiedOn shows it at once;
 * otherwise an AdLoadingDialog appears while an ad loads, and the ad opens on load unless the user
 * cancelled or the host activity is no longer resumed. A successful ad starts BeSpiedOnActivity
 * and dismisses the prompt; a failed ad sets adFailed and stores a preference flag. On dismiss, a
 * placement interstitial is shown through the listener's activity unless adFailed is set.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import listeners.AdListener2;
import adlistener.AdResultListener;
import admanager.AdManager;
import ads.AdLoader2;
import app.storage.AppPreferences;
import base.BaseActivity;
import binding.DialogExitBeSpiedOnBinding;
import helpers.ViewUtils;
import app.ads3.InterstitialAds;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ExitBeSpiedOnDialog extends BaseBindingDialog<DialogExitBeSpiedOnBinding> implements View.OnClickListener {
    public interface DismissListener {
    }

    /**
     * Host activity: the context for loading and showing ads, the launcher of BeSpiedOnActivity,
     * and the source of the resumed flag checked after a late load.
     */
    public final BaseActivity<?> activity;

    /**
     * Created on the first showAd call that finds no ready ad, then reused, so a retry drives the
     * same loading dialog.
     */
    public AdLoadingDialog adDialog;

    /**
     * Set by the loading dialog's cancel callback and cleared at the start of each load;
     * onAdLoaded checks it so a load that finishes after a cancel opens nothing.
     */
    public boolean loadCancelled = false;
    /**
     * Set only in openBeSpiedOn's failure callback; while true, dismissing the prompt skips the
     * interstitial.
     */
    public boolean adFailed = false;

    /**
     * When non-null, this is cast to ExitDismissListener on dismiss, so any other implementation
     * throws a ClassCastException there.
     */
    public DismissListener listener;

    public ExitBeSpiedOnDialog(BaseActivity<?> activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public DialogExitBeSpiedOnBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_exit_be_spied_on, null, false);
        // Tracks the id of the view being looked up so a missing one can be reported.
        int missingId = R.id.fl_un_lock_once;
        FrameLayout flUnLockOnce = (FrameLayout) ViewUtils.findChildViewById(view, R.id.fl_un_lock_once);
        if (flUnLockOnce != null) {
            missingId = R.id.ic_ad_label;
            ImageView icAdLabel = (ImageView) ViewUtils.findChildViewById(view, R.id.ic_ad_label);
            if (icAdLabel != null) {
                missingId = R.id.ll_root;
                LinearLayoutCompat llRoot = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_root);
                if (llRoot != null) {
                    missingId = R.id.tv_tip_content;
                    TextView tvTipContent = (TextView) ViewUtils.findChildViewById(view, R.id.tv_tip_content);
                    if (tvTipContent != null) {
                        // The layout root must be a FrameLayout; it becomes the binding's
                        // rootView.
                        return new DialogExitBeSpiedOnBinding((FrameLayout) view, flUnLockOnce, icAdLabel, llRoot, tvTipContent);
                    }
                }
            }
        }
        // Looks up the name of whichever id failed last, so the exception names the missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Window window = getWindow();
        // Filling the screen lets the root's tap-to-dismiss cover everything outside the content.
        // The semi-transparent black background acts as the scrim, which is why dimAmount is 0.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_70));
        params.alpha = 1.0f;
        params.dimAmount = 0f;

        // The tip string is formatted with the app-name string as its argument.
        binding.tvTipContent.setText(context.getString(R.string.whatscan_watch_video_to_unlock_tips, context.getString(R.string.whats_app_name)));
        binding.flUnLockOnce.setOnClickListener(this);
        // A tap anywhere on the root outside the content closes the prompt.
        binding.rootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                dismiss();
            }
        });

        binding.llRoot.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Consumes clicks on the content so they do not dismiss the dialog.
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    // The interstitial is shown on every dismiss unless a show attempt has failed,
                    // including the dismiss that follows a successful unlock.
                    boolean initiative = !adFailed;
                    ExitDismissListener exitDismissListener = (ExitDismissListener) listener;
                    if (initiative) {
                        MainActivity mainActivity = exitDismissListener.getActivity();
                        // Shows the placement interstitial on the listener's MainActivity, with no
                        // completion callback.
                        InterstitialAds.showPlacementAdWithCallback(mainActivity, Strings.decode("", ""), null);
                    }
                }
            }
        });
        // Picks the mirrored ad badge when the layout direction is right-to-left.
        binding.icAdLabel.setImageResource(AppUtils.isRtlLayout(context) ? R.drawable.ic_ad_un_lock_once_rtl : R.drawable.ic_ad_un_lock_once);
    }

    /**
     * Entry point for the unlock tap. It also runs again from the loading dialog's retry callback,
     * so it must work whether or not adDialog already exists or is showing.
     */
    public final void showAd() {
        if (activity == null) return;
        if (AdManager.getInstance().isAdReady()) {
            if (adDialog != null && adDialog.isShowing()) {
                adDialog.dismiss();
            }
            // An ad is already cached, so it is shown directly and the loading UI is skipped.
            openBeSpiedOn();
        } else {
            if (adDialog == null) {
                adDialog = new AdLoadingDialog(activity, new AdLoadingDialog.AdLoadingListener() {
                    @Override
                    public void onRetry() {
                        showAd();
                    }

                    @Override
                    public void onCancel() {
                        // Only records the cancel; the load in flight is not stopped, and
                        // onAdLoaded ignores its result.
                        loadCancelled = true;
                    }
                });
            }
            loadCancelled = false;
            // Shown only if not already visible, because a retry arrives while the dialog is still
            // up in its failure state.
            if (!adDialog.isShowing()) adDialog.show();
            adDialog.showLoading();
            // The native-ad loader is configured from the new-cache check and the saved auto
            // setting.
            AdManager.getInstance().loadAd(activity, AdLoader2.loadNativeAds(activity, ViewUtils.shouldShowNewCache(activity), AppPreferences.getInstance(activity).autoEnabled), new AdListener2() {
                @Override
                public void onAdLoaded() {
                    LogHelper.logToFile(Strings.decode("", ""));
                    // The loading dialog closes on every successful load, even a cancelled one,
                    // before the cancel check runs.
                    adDialog.dismiss();
                    if (loadCancelled) return;
                    ExitBeSpiedOnDialog dialog = ExitBeSpiedOnDialog.this;
                    // If the activity is paused when the ad arrives, nothing opens, and the user
                    // must tap unlock again.
                    if (dialog.activity.resumed) {
                        openBeSpiedOn();
                    }
                }

                @Override
                public void onAdFailed() {
                    // Leaves the loading dialog in its failure state; its retry callback calls
                    // showAd again.
                    adDialog.showFailure();
                }
            });
        }
    }

    /**
     * Shows the loaded ad and acts on the result. Callers must have confirmed an ad is available,
     * either through isAdReady or a finished load.
     */
    public final void openBeSpiedOn() {
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        AdManager.getInstance().showAd(activity, new AdResultListener() {
            @Override
            public void onResult(boolean success) {
                LogHelper.logWithThread(Strings.decode("", ""));
                if (success) {
                    Activity host = activity;
                    Intent intent = new Intent(host, BeSpiedOnActivity.class);
                    // The flag is false here, so BeSpiedOnActivity receives an explicit false for
                    // its watch-video-unlock extra.
                    intent.putExtra(BeSpiedOnActivity.KEY_WATCH_VIDEO_UNLOCK, false);
                    host.startActivity(intent);
                    // Dismissing after a successful ad runs the dismiss listener. adFailed is
                    // still false then, so the interstitial follows.
                    dismiss();
                }
            }

            @Override
            public void onFailed() {
                LogHelper.logWithThread(Strings.decode("", ""));
                // Recorded before any dismiss, so the later dismiss skips the interstitial.
                adFailed = true;
                PreferenceStore.getInstance().putBoolean2(activity, Strings.decode("", ""), true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the unlock frame registers this dialog as its click listener, so other views never
        // reach here.
        if (binding.flUnLockOnce == v) {
            showAd();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Adds nothing to the base behaviour.
        super.onDetachedFromWindow();
    }
}
