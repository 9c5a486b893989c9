/*
 * Shows a language list with the device's language moved to the top, and applies the chosen
 * language when the confirm button is pressed. After that it saves the app preferences, opens one
 * of two web-scan screens depending on a setting, and finishes. Before building the list,
 * initViews checks part of the app signature and stops on a mismatch. While a native ad is
 * pending, a Lottie loading animation plays. loadNativeAd replaces it with an ad in either the
 * banner or the native container, chosen by AdLoader2.isConfigDisabled. The clickedConfirm field
 * is written by both loadNativeAd and the confirm click, and onDestroy uses it to decide whether
 * to release the app-open ad manager.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoader2;

import tracking.AdTracker;

import ads3.AppOpenManager2;

import app.tracking.Availability;

import base.BaseActivity;

import binding.LanguageChoiceBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.flutter.encrypt.NativeGuideLanApi;

import host.AdHost;

import integrity.IntegrityChecker;

import security.SecurityGuard;

import app.settings.SettingsAdapter;

import app.storage.AppPreferences;

import common.Strings;

import helpers.ViewUtils;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebHowToActivity;
import whatsapp.scan.whatscan.ui.adapter.LanguageChoiceAdapter;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class LanguageChoiceActivity extends BaseActivity<LanguageChoiceBinding>
    implements View.OnClickListener, AdHost, Availability,
    NativeGuideLanApi {
  /**
   * Set true by a confirm click and overwritten by loadNativeAd with whether a native ad was
   * shown.
   */
  public boolean clickedConfirm = false;
  public LanguageChoiceAdapter languageAdapter;

  @Override public boolean isAvailable() {
    return false;
  }

  /**
   * Acts only when isShowAd is true. The native and banner areas are each hidden only if their
   * binding field is non-null.
   */
  @Override public void hideAdContainers(boolean isShowAd) {
    if (isShowAd) {
      // Hide Native Ad
      if (binding.adLoadingView != null) {
        binding.adLoadingView.setVisibility(View.GONE);
        binding.nativeAdContainer.setVisibility(View.GONE);
      }
      // Hide Banner
      if (binding.bannerAdContainer != null) {
        binding.bannerAdContainer.removeAllViews();
        binding.bannerAdContainer.setVisibility(View.GONE);
      }
    }
  }

  /**
   * As each lookup runs, id is set to that view's id, so the thrown exception names the first
   * child view that is missing from the layout.
   */
  @Override public LanguageChoiceBinding createBinding(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_language_choice, null, false);
    int id = R.id.barrier;
    Barrier barrier = (Barrier) ViewUtils.findChildViewById(view, R.id.barrier);
    if (barrier != null) {
      id = R.id.fl_confirm;
      AppCompatImageView confirmButton =
          (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.fl_confirm);
      if (confirmButton != null) {
        id = R.id.iv_ad_loading;
        LottieAnimationView adLoadingView =
            (LottieAnimationView) ViewUtils.findChildViewById(view, R.id.iv_ad_loading);
        if (adLoadingView != null) {
          id = R.id.ll_banner_ad;
          LinearLayout bannerAdContainer =
              (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
          if (bannerAdContainer != null) {
            id = R.id.ll_native_ad;
            LinearLayoutCompat nativeAdContainer =
                (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_native_ad);
            if (nativeAdContainer != null) {
              id = R.id.ll_title;
              ConstraintLayout titleLayout =
                  (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.ll_title);
              if (titleLayout != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView =
                    (RecyclerView) ViewUtils.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                  id = R.id.tv_language_title;
                  TextView titleView =
                      (TextView) ViewUtils.findChildViewById(view, R.id.tv_language_title);
                  if (titleView != null) {
                    id = R.id.view_shadow;
                    View shadowView = ViewUtils.findChildViewById(view, R.id.view_shadow);
                    if (shadowView != null) {
                      return new LanguageChoiceBinding((ConstraintLayout) view, barrier,
                          confirmButton, adLoadingView, bannerAdContainer, nativeAdContainer,
                          titleLayout, recyclerView, titleView, shadowView);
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
    Strings.decode("", "");
    // Registers this activity for the duration of its life; onDestroy sets the instance back to
    // null.
    NativeGuideLanApi.Companion.setInstance(this);
    LanguageUtils.Language language = null;
    // Compares part of the app signature with the expected value, either a random-length
    // prefix or the whole range, and aborts on mismatch
    try {
      // The slice runs from index 2191 up to 2222, which is 31 characters. A signature shorter
      // than that throws, and the catch below treats it as a failure.
      String signature = IntegrityChecker.readSignature(this).substring(2191, 2222);
      Charset charset = StandardCharsets.UTF_8;
      byte[] actual = signature.getBytes(charset);
      byte[] expected = "".getBytes(charset);
      // The current time's parity picks which check runs on this launch.
      if (System.currentTimeMillis() % 2 == 0L) {
        // For a 31-byte slice, limit falls between 0 and 14, so the loop compares indices 0
        // through limit, at most 15 bytes.
        int limit = IntegrityChecker.random.nextInt(0, actual.length / 2);
        int i = 0;
        int result;
        while (true) {
          if (i > limit) {
            result = 134217728;
            break;
          }
          if (actual[i] != expected[i]) {
            result = 16;
            break;
          }
          i++;
        }
        // The result is only 0x8000000 when every compared byte matched, which makes the XOR zero.
        // A mismatch leaves 16, and that causes a failure.
        if ((result ^ 0x8000000) != 0) {
          IntegrityChecker.fail();
          throw null;
        }
      } else if (!Arrays.equals(expected, actual)) {
        IntegrityChecker.fail();
        throw null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      IntegrityChecker.fail();
      throw null;
    }
    SecurityGuard.check(this);

    try {
      String label = AppUtils.LABEL;
      DisplayMetrics display = getResources().getDisplayMetrics();
      int width = display.widthPixels;
      int height = display.heightPixels;
      // Height over width. A 1080x1620 screen gives exactly 1.5, so the loading view is shrunk to
      // wrap its width and take a 200dp height.
      float v = 1.0f * height / width;
      if (v <= 1.5) {
        ViewGroup.LayoutParams params =
            binding.adLoadingView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = (int) getResources().getDimension(R.dimen.cm_dp_200);
      }
    } catch (Exception e) {
      LogHelper.logException(e);
    }

    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    Window window = getWindow();
    window.setStatusBarColor(ContextCompat.getColor(this, R.color.accent_color));

    binding.recyclerView.setLayoutManager(
        new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    languageAdapter = new LanguageChoiceAdapter();
    binding.recyclerView.setAdapter(languageAdapter);
    ArrayList<LanguageUtils.Language> list = new ArrayList<>();
    list.add(LanguageUtils.Language.English);
    list.add(LanguageUtils.Language.Indy);
    list.add(LanguageUtils.Language.Spain);
    list.add(LanguageUtils.Language.Spain_mexico);
    list.add(LanguageUtils.Language.Indonesia);
    list.add(LanguageUtils.Language.Melayu);
    list.add(LanguageUtils.Language.Arab);
    list.add(LanguageUtils.Language.Portugues);
    String systemLanguage = Locale.getDefault().getLanguage();
    // Takes the first enum value whose locale language matches the device's language code. If none
    // matches, language stays null and the list keeps its fixed order.
    for (LanguageUtils.Language candidate : LanguageUtils.Language.values()) {
      if (candidate.locale.getLanguage().equals(systemLanguage)) {
        language = candidate;
        break;
      }
    }
    // The system language goes first; if it isn't listed it replaces the last entry
    if (language != null) {
      // The list always keeps eight entries. If the device language is already listed it moves to
      // the front. Otherwise the last entry, Portugues, is dropped to make room. For example, on
      // an English device English is removed from index 0 and put back at index 0.
      if (list.contains(language)) {
        list.remove(language);
      } else {
        list.remove(list.size() - 1);
      }
      list.add(0, language);
    }
    languageAdapter.setNewData(list);
    languageAdapter.choiceListener = new LanguageChoiceAdapter.ChoiceListener() {

    };

    binding.confirmButton.setOnClickListener(this);
    // When ads are configured off, the loading animation stays hidden. loadNativeAd then uses the
    // banner container instead of the native one.
    if (AdLoader2.isConfigDisabled()) {
      binding.adLoadingView.setVisibility(View.GONE);
    } else {
      boolean isNight = AppPreferences.getInstance(this).isNightModeActive(this);
      LottieAnimationView adLoadingView = binding.adLoadingView;
      String first;
      String second;
      // The animation asset name is built from one of two pairs, chosen by night mode.
      if (isNight) {
        first = "";
        second = "";
      } else {
        first = "";
        second = "";
      }
      adLoadingView.setAnimation(Strings.decode(first, second));
      binding.adLoadingView.playAnimation();
      binding.adLoadingView.setVisibility(View.VISIBLE);
    }

    ViewUtils.reportEvent(this, Strings.decode("", ""), Strings.decode("", ""));
  }

  /**
   * Load native ad.
   */
  public void loadNativeAd() {
    LogHelper.debug(Strings.decode("", ""));
    // The loading animation is hidden before choosing a container, whether or not an ad ends up
    // showing.
    if (binding.adLoadingView != null) {
      binding.adLoadingView.setVisibility(View.GONE);
    }
    LogHelper.debug(Strings.decode("", "") + AdLoader2.isConfigDisabled());
    if (AdLoader2.isConfigDisabled()) {
      if (ViewUtils.canLoadAds()) {
        clickedConfirm = ViewUtils.showNativeAd(this,
            binding.bannerAdContainer, R.layout.ad_native_banner_lang,
            true);
      }
    } else {
      if (ViewUtils.canLoadAds()) {
        clickedConfirm = ViewUtils.showNativeAd(this,
            binding.nativeAdContainer,
            R.layout.ad_native_card_language, false);
        // The native container is made visible only when an ad was actually placed in it.
        if (clickedConfirm) {
          binding.nativeAdContainer.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override public void onClick(View view) {
    if (view == binding.confirmButton) {
      clickedConfirm = true;
      // Only when encryption is enabled, terms have not been confirmed under the stored key, and
      // verbose mode is on, is first-launch preparation run before leaving.
      if (SettingsAdapter.getInstance().isEncryptionEnabled(this)) {
        PreferenceStore store = PreferenceStore.getInstance();
        String key = Strings.decode("", "");
        boolean terms_confirmed = store
                .getPreferences(this)
                .getBoolean(key, false);
        if (!terms_confirmed && SettingsAdapter.getInstance().isVerboseEnabled(this)) {
          ViewUtils.prepareFirstLaunch(this);
        }
      }
      if (languageAdapter != null) {
        LanguageChoiceAdapter adapter = languageAdapter;
        LanguageUtils.Language language =
            adapter.getItem(adapter.selectedPosition);
        if (language != null) {
          LanguageUtils.apply(MyApp.instance, language.ordinal());
        }
      }
      AppPreferences preferences = AppPreferences.getInstance(this);
      preferences.flagged = true;
      preferences.lastLanguage = 2;
      // Saves before the next screen starts, so that screen sees the flag and the language value
      // of 2.
      preferences.save(this, false);

      // The same encryption setting also chooses the destination: the how-to screen with the
      // open-web extra, or the web screen marked as coming from main.
      if (SettingsAdapter.getInstance().isEncryptionEnabled(this)) {
        String key_open_web = WhatsWebHowToActivity.EXTRA_OPEN_WEB;
        Intent intent = new Intent(this, WhatsWebHowToActivity.class);
        intent.putExtra(key_open_web, true);
        startActivity(intent);
      } else {
        String key = WhatsWebActivity.EXTRA_FROM_MAIN;
        Intent intent1 = new Intent(this, WhatsWebActivity.class);
        intent1.putExtra(key, true);
        startActivity(intent1);
      }

      finish();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    NativeGuideLanApi.Companion.setInstance(null);
    // A positive tracker count is reset to zero and logged once here.
    if (AdTracker.count > 0) {
      AdTracker.count = 0;
      LogHelper.log(AdTracker.tag, Strings.decode("", ""));
    }
    // The app-open manager is released for this activity only when clickedConfirm is still true.
    if (clickedConfirm) {
      AppOpenManager2.getInstance().release(this);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Reports on every resume, and reports a second time only when the tracker count was positive,
    // resetting it to zero first.
    AdTracker.report(this, Strings.decode("", ""));
    if (AdTracker.count > 0) {
      AdTracker.count = 0;
      LogHelper.log(AdTracker.tag, Strings.decode("", ""));
      AdTracker.report(this, Strings.decode("", ""));
    }
  }


}
