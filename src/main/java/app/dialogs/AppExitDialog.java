/*
 * Shows an exit confirmation at the bottom of the screen, with an ad slot above the exit button
 * that is filled from views held by the shared AdManager. setupViews checks whether an ad may be
 * shown and moves a waiting bannerView into nativeAdView if one is present. It then reparents that
 * view into llBannerAd, recolors some of its text and hides the container when nothing was placed.
 * Both the exit text and the back key dismiss the dialog and then call onExitConfirmed.
 */
package app.dialogs;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.ads.NativeAdProvider;
import ads.AdLoader2;
import binding.AppExitBinding;
import helpers.ViewUtils;
import ads.mediation.InterstitialLoader;
import ads3.AdManager;
import common.Strings;
import whatsapp.scan.whatscan.util.ActivityUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AppExitDialog extends BaseBindingDialog<AppExitBinding> {
    public static final int defaultVisibility = View.VISIBLE;
    /**
     * Kept as an Activity because the ad checks, release call and color lookups in setupViews take
     * one.
     */
    public Activity activity;
    public ExitListener listener;

    public AppExitDialog(Activity activity, ExitListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public AppExitBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_app_exit, null, false);
        // Tracks the view being looked up so a missing one can be reported by name.
        int id = R.id.ll_banner_ad;
        // Uses the same staged lookup as the other dialogs: id moves on with each found view, so
        // the exception names the first missing child.
        LinearLayoutCompat llBannerAd = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
        if (llBannerAd != null) {
            id = R.id.tv_exit;
            TextView tvExit = (TextView) ViewUtils.findChildViewById(view, R.id.tv_exit);
            if (tvExit != null) {
                // The root is cast to LinearLayout; a different root type fails here with
                // ClassCastException.
                return new AppExitBinding((LinearLayout) view, llBannerAd, tvExit);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        Activity activity = this.activity;
        ViewGroup adContainer = binding.llBannerAd;
        AdManager adManager = AdManager.getInstance();
        // Ends up true only if an ad view was actually added to the container.
        boolean shown;
        // The checks run in order, and each one that rules out an ad leaves shown false. An
        // invalid activity is also passed to adManager.release before the method gives up.
        if (activity == null) {
            LogHelper.logWithTag(AdManager.TAG, Strings.decode("", ""));
            shown = false;
        } else if (ActivityUtils.isActivityInvalid(activity)) {
            adManager.release(activity);
            shown = false;
        } else if (adManager.bannerView == null && adManager.nativeAdView == null) {
            LogHelper.logWithTag(AdManager.TAG, Strings.decode("", ""));
            shown = false;
        } else if (AdLoader2.isSubscribed()) {
            LogHelper.logWithTag(AdManager.TAG, Strings.decode("", ""));
            shown = false;
        } else {
            shown = true;
            try {
                // A freshly loaded ad replaces the one shown before, which gets released.
                View pendingView = adManager.bannerView;
                // bannerView works as the waiting slot: when set, it becomes nativeAdView and is
                // cleared, so each view is moved only once.
                if (pendingView != null) {
                    adManager.nativeAdView = pendingView;
                    adManager.bannerView = null;
                    LogHelper.logWithTag(AdManager.TAG, Strings.decode("", ""));
                    // The interstitialAd and openAd pair rotates the same way. The old openAd has
                    // its adapter's preload called with the activity and loses its listener and
                    // activity references, and then interstitialAd takes its place.
                    if (adManager.interstitialAd != null) {
                        InterstitialLoader currentAd = adManager.openAd;
                        if (currentAd != null) {
                            NativeAdProvider adapter = currentAd.adapter;
                            if (adapter != null) {
                                adapter.preload(activity);
                            }
                            currentAd.listener = null;
                            currentAd.activity = null;
                            adManager.openAd = null;
                        }
                        adManager.openAd = adManager.interstitialAd;
                        adManager.interstitialAd = null;
                    }
                }
                View currentView = adManager.nativeAdView;
                if (currentView != null) {
                    // An Android view can have only one parent, so the view is detached from the
                    // container that held it last. removeAllViews empties that old parent
                    // completely, not just this view.
                    ViewGroup parent = (ViewGroup) currentView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    // Clearing the container first leaves the ad view as its only child.
                    adContainer.removeAllViews();
                    adContainer.addView(adManager.nativeAdView);
                    LogHelper.logWithTag(AdManager.TAG, Strings.decode("", ""));
                } else {
                    shown = false;
                }
            } catch (Exception e) {
                LogHelper.logException(e);
                shown = false;
            }
        }
        // Recoloring runs only when an ad was placed. The tag on ad_native_layout is compared with
        // a decoded constant to pick which layouts get common_text_color_60. If ad_native_layout
        // is absent, the null lookup throws, and the exception is caught and logged below.
        if (shown && adContainer != null) {
            try {
                Object tag = adContainer.findViewById(R.id.ad_native_layout).getTag();
                if (tag != null && Strings.decode("", "").equals(tag.toString())) {
                    TextView title = (TextView) adContainer.findViewById(R.id.ad_title_textview);
                    if (title != null) {
                        title.setTextColor(ContextCompat.getColor(activity, R.color.common_text_color_60));
                    }
                    TextView describe = (TextView) adContainer.findViewById(R.id.ad_describe_textview);
                    if (describe != null) {
                        describe.setTextColor(ContextCompat.getColor(activity, R.color.common_text_color_60));
                    }
                    TextView adLabel = (TextView) adContainer.findViewById(R.id.tv_ad_label);
                    if (adLabel != null) {
                        adLabel.setTextColor(ContextCompat.getColor(activity, R.color.common_text_color_60));
                    }
                }
            } catch (Exception e) {
                LogHelper.logException(e);
            }
        }
        // GONE rather than INVISIBLE, so the dialog shrinks to the exit button when no ad was
        // placed.
        binding.llBannerAd.setVisibility(shown ? View.VISIBLE : View.GONE);
        // Dismisses first and then notifies the listener, in the same order as the back key in
        // onKeyDown.
        binding.tvExit.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onExitConfirmed();
            }
        });
    }

    /** Implemented by the host screen, which closes itself when the user leaves. */
    public interface ExitListener {
        void onExitConfirmed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and treated as confirming the exit, with the same order as the exit
        // text; all other keys go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            dismiss();
            if (listener != null) {
                listener.onExitConfirmed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
