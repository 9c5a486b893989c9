/*
 * Runs a screen where the user picks a country, types a phone number and a message, and sends them
 * on to an interstitial ad callback. Each keystroke in either input reruns updateSendButton, which
 * dims the send button until both trimmed fields hold text. A click on send checks the fields
 * again and either shows a sliding tip or hands the phone number to ErrorCallback through the ad
 * call. onResume may show the rate prompt, and this activity is its listener, so the onNotReally,
 * onGood and onDismissed callbacks arrive here.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads3.InterstitialAds;

import base.BaseActivity;

import binding.ChatBinding;
import binding.IncludeTitleBinding;

import callbacks.ErrorCallback;

import com.hbb20.CountryCodePicker;

import app.dialogs.InviteRateDialog;

import preload.AdHelper;

import app.ui.feedback.LayoutChangeListener;

import services.ServiceInit;

import app.settings.SettingsAdapter;

import common.Strings;

import tasks.DelayedTask;

import tracker.ForegroundTracker;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.ads.banner.BottomNativeBannerLifeCycle;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.RatePrompt;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class DirectChatActivity extends BaseActivity<ChatBinding> implements View.OnClickListener,
    TextWatcher, InviteRateDialog.InviteRateListener {
  public static final int REQUEST_CODE = 0;
  /**
   * Posted to the tip container 3000 ms after each showTip call.
   */
  public final Runnable hideTipRunnable = new DelayedTask(this, 10);
  /**
   * Registered on the decor view's tree observer in initViews and removed in onDestroy, so the
   * listener does not outlive the activity.
   */
  public ViewTreeObserver.OnGlobalLayoutListener keyboardListener =
       new LayoutChangeListener(this, 0);

  /**
   * Looks up each child view in a fixed order. Before each lookup, id is set to that view's id, so
   * the exception names the first one missing. For example, if every view up to the send button is
   * found but keyboard_blocked is not, id still holds R.id.keyboard_blocked when the throw runs.
   */
  @Override public ChatBinding createBinding(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_direct_chat, null, false);
    int id = R.id.ccp_country;
    CountryCodePicker countryPicker =
        (CountryCodePicker) ViewUtils.findChildViewById(view, R.id.ccp_country);
    if (countryPicker != null) {
      id = R.id.common_title;
      View titleView = ViewUtils.findChildViewById(view, R.id.common_title);
      if (titleView != null) {
        IncludeTitleBinding titleBinding = IncludeTitleBinding.bind(titleView);
        id = R.id.direct_chat_country;
        LinearLayout countryLayout =
            (LinearLayout) ViewUtils.findChildViewById(view, R.id.direct_chat_country);
        if (countryLayout != null) {
          id = R.id.direct_chat_message;
          EditText messageInput =
              (EditText) ViewUtils.findChildViewById(view, R.id.direct_chat_message);
          if (messageInput != null) {
            id = R.id.direct_chat_number;
            EditText numberInput =
                (EditText) ViewUtils.findChildViewById(view, R.id.direct_chat_number);
            if (numberInput != null) {
              id = R.id.direct_chat_phone;
              LinearLayout phoneLayout =
                  (LinearLayout) ViewUtils.findChildViewById(view, R.id.direct_chat_phone);
              if (phoneLayout != null) {
                id = R.id.direct_chat_send;
                TextView sendButton =
                    (TextView) ViewUtils.findChildViewById(view, R.id.direct_chat_send);
                if (sendButton != null) {
                  id = R.id.keyboard_blocked;
                  LinearLayout tipContainer =
                      (LinearLayout) ViewUtils.findChildViewById(view, R.id.keyboard_blocked);
                  if (tipContainer != null) {
                    id = R.id.ll_banner_ad;
                    LinearLayout bannerAdContainer =
                        (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
                    if (bannerAdContainer != null) {
                      id = R.id.tv_bottom_tip;
                      TextView bottomTipView =
                          (TextView) ViewUtils.findChildViewById(view, R.id.tv_bottom_tip);
                      if (bottomTipView != null) {
                        id = R.id.tv_toast;
                        TextView toastView =
                            (TextView) ViewUtils.findChildViewById(view, R.id.tv_toast);
                        if (toastView != null) {
                          return new ChatBinding((ConstraintLayout) view, countryPicker,
                              titleBinding, countryLayout, messageInput, numberInput, phoneLayout,
                              sendButton, tipContainer, bannerAdContainer, bottomTipView,
                              toastView);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException(Strings.decode("", "").concat(resourceName));
  }

  @Override public void initViews(Bundle savedInstanceState) {
    // Runs before the binding is touched, so any setup these helpers need is done before listeners
    // can fire.
    ServiceInit.init(this);
    ForegroundTracker.attach(this);
    ((TextView) binding.titleBinding.titleText)
        .setText(R.string.whatscan_direct_chat);
    binding.bottomTipView.setText(getString(R.string.whatscan_direct_send_message,
        getString(R.string.whats_app_name)));
    binding.sendButton.setOnClickListener(this);
    ((FrameLayout) binding.titleBinding.backButton).setOnClickListener(this);
    // Both inputs share this activity as their watcher, so an edit to either one reruns
    // updateSendButton.
    binding.messageInput.addTextChangedListener(this);
    binding.numberInput.addTextChangedListener(this);
    getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    binding.countryPicker.setOnCountryChangeListener(
        new CountryCodePicker.OnCountryChangeListener() {
          @Override public void onCountrySelected() {
          }
        });
    binding.countryPicker.getTextView_selectedCountry()
        .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.cm_dp_16));
    AdHelper.preload(this, null);
    getLifecycle().addObserver(
        new BottomNativeBannerLifeCycle(this, binding.bannerAdContainer));

    // A non-empty stored endpoint is used as the picker's country name code. Otherwise the picker
    // keeps its default country.
    if (!TextUtils.isEmpty(SettingsAdapter.getInstance().getEndpoint(this))) {
      binding.countryPicker.setCountryForNameCode(
          SettingsAdapter.getInstance().getEndpoint(this));
    }
    // Right-aligns the number in right-to-left layouts so it starts on the reading side.
    binding.numberInput.setGravity(
        AppUtils.isRtlLayout(this) ? Gravity.RIGHT : Gravity.LEFT);
  }

  @Override public void afterTextChanged(Editable editable) {
    updateSendButton();
  }

  @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }

  /**
   * Only changes the button's opacity, never its enabled state, so the button stays clickable and
   * onClick has to validate again. A phone of "   " trims to empty and leaves the alpha at 0.5.
   */
  public final void updateSendButton() {
    String phone = binding.numberInput.getText() == null ? null :
        binding.numberInput.getText().toString().trim();
    String message = binding.messageInput.getText() == null ? null :
        binding.messageInput.getText().toString().trim();
    boolean enable = !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(message);

    binding.sendButton.setAlpha(enable ? 1.0f : 0.5f);
  }

  /**
   * Fades the tip in over 250 ms while it slides from one own-width to the right into place over
   * 150 ms. Both parts share one interpolator.
   */
  public void showTip(int resId) {
    binding.toastView.setText(resId);
    AnimationSet animationSet;
    // A layout animation plays when the container is laid out again, so a tip that is already
    // visible is hidden first. Setting it visible again then replays the animation.
    if (binding.tipContainer.getVisibility() == View.VISIBLE) {
      binding.tipContainer.setVisibility(View.GONE);
    }
    animationSet = new AnimationSet(true);
    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
    alphaAnimation.setDuration(250);
    animationSet.addAnimation(alphaAnimation);
    TranslateAnimation translateAnimation =
        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
            0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
    translateAnimation.setDuration(150);
    animationSet.addAnimation(translateAnimation);
    // The 0.25 delay staggers each child of the container by a quarter of the animation's length.
    LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.25f);
    binding.tipContainer.setLayoutAnimation(controller);
    binding.tipContainer.setVisibility(View.VISIBLE);
    // Clearing the pending runnable before reposting restarts the 3-second timer. Tips shown in
    // quick succession each stay up the full time.
    binding.tipContainer.removeCallbacks(hideTipRunnable);
    binding.tipContainer.postDelayed(hideTipRunnable, 3000);
  }

  @Override public void onNotReally() {
    Intent intent = new Intent(this, FeedBackActivity.class);
    startActivity(intent);
  }

  @Override public void onGood() {
    // Passes 1, the same request code that onResume checks in RatePrompt.lastRequestCode.
    RatePrompt.showFeedbackPrompt(this, null, 1);
  }

  @Override public void onDismissed() {
    // no code
  }

  @Override public void onClick(View view) {
    if (view == binding.sendButton) {
      String phone = binding.numberInput.getText() == null ? null :
          binding.numberInput.getText().toString().trim();
      String message = binding.messageInput.getText() == null ? null :
          binding.messageInput.getText().toString().trim();
      // The phone is checked before the message, so when both are empty only the phone-number tip
      // shows.
      if (TextUtils.isEmpty(phone)) {
        showTip(R.string.whatscan_enter_phone_number);
        return;
      }
      if (TextUtils.isEmpty(message)) {
        showTip(R.string.imput_not_null);
        return;
      }

      // The trimmed phone number goes to the callback, but the message is not passed into this
      // call.
      InterstitialAds.showPlacementAdWithCallback(this, Strings.decode("", ""),
          new ErrorCallback(this, phone, 23));
    } else if (view == binding.titleBinding.backButton) {
      finish();
    }
  }

  /**
   * Detaches the same watcher and layout listener that initViews attached.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    binding.numberInput.removeTextChangedListener(this);
    binding.messageInput.removeTextChangedListener(this);
    getWindow().getDecorView()
        .getViewTreeObserver()
        .removeOnGlobalLayoutListener(keyboardListener);
  }


  @Override public void onResume() {
    super.onResume();
    InterstitialAds.showPlacementAd(this, Strings.decode("", ""));
    ViewUtils.trackEvent(this, Strings.decode("", ""), Strings.decode("", ""));
    // The rate prompt can only appear when the last request code was 1 and a prompt is pending.
    boolean canShow = RatePrompt.lastRequestCode == 1 && RatePrompt.pendingPrompt;

    if (canShow && RatePrompt.canShowRatePrompt(this)) {
      RatePrompt.showRatePromptWithCallback(this, this);
    }
    // Cleared after every resume, whatever happened, so a pending prompt is considered on one
    // resume only.
    RatePrompt.pendingPrompt = false;
  }
}
