/*
 * Runs a home screen whose two cards lead to the recent and saved status screens, with a title bar
 * holding a help icon and a back button. createBinding inflates the layout and looks up each
 * required child, and fails with the missing resource's name. initViews then runs two payload
 * checks, wires the click listeners, may run a one-time task keyed by a stored flag, and loads a
 * banner. onClick routes each tap. The recent-status path checks whether a package is installed
 * and, if it is not, shows a sliding top notice that hidePromoRunnable hides three seconds later.
 */
package whatsapp.scan.whatscan.ui.activity.staussaver;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import common.Strings;

import app.ads3.InterstitialAds;
import app.dialogs.RateDialog;
import app.storage.AppPreferences;

import preload.AdHelper;

import base.BaseActivity;

import binding.ActivityStatusSaverHomeBinding;
import binding.IncludeTitleBinding;

import tasks.DelayedTask;

import helpers.ViewUtils;

import integrity.IntegrityChecker;

import signature.SignatureChecker;

import tasks.JumpTask;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import whatsapp.scan.whatscan.ui.activity.staussaver.recent.RecentStatusActivity;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class StatusSaverHomeActivity extends BaseActivity<ActivityStatusSaverHomeBinding> implements View.OnClickListener {

    /**
     * The same instance is posted and removed in onClick, so it must stay one shared object;
     * removeCallbacks only cancels a pending post of this exact Runnable.
     */
    public final Runnable hidePromoRunnable = new JumpTask(this, 5);
    public static final int DEFAULT_VALUE = 0;

    @Override
    public ActivityStatusSaverHomeBinding createBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent and not attached; the root must be a LinearLayoutCompat, as
        // the cast in the return requires.
        View inflate = layoutInflater.inflate(R.layout.activity_status_saver_home, null, false);
        // i always holds the id of the view being looked up, so if a lookup returns null the
        // exception below names that resource.
        int i = R.id.cv_recent_status;
        CardView cardView = (CardView) ViewUtils.findChildView(inflate, R.id.cv_recent_status);
        if (cardView != null) {
            i = R.id.cv_saved_status;
            CardView cardView2 = (CardView) ViewUtils.findChildView(inflate, R.id.cv_saved_status);
            if (cardView2 != null) {
                i = R.id.include_title;
                View findChildView = ViewUtils.findChildView(inflate, R.id.include_title);
                if (findChildView != null) {
                    // The title include gets its own binding, so its title text, help icon and
                    // back frame are reached through binding.includeTitle.
                    IncludeTitleBinding bind = IncludeTitleBinding.bind(findChildView);
                    i = R.id.iv_recent_icon;
                    ImageView imageView = (ImageView) ViewUtils.findChildView(inflate, R.id.iv_recent_icon);
                    if (imageView != null) {
                        i = R.id.iv_saved_icon;
                        ImageView imageView2 = (ImageView) ViewUtils.findChildView(inflate, R.id.iv_saved_icon);
                        if (imageView2 != null) {
                            i = R.id.ll_banner_ad;
                            LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildView(inflate, R.id.ll_banner_ad);
                            if (linearLayout != null) {
                                i = R.id.top_toast;
                                LinearLayout linearLayout2 = (LinearLayout) ViewUtils.findChildView(inflate, R.id.top_toast);
                                if (linearLayout2 != null) {
                                    i = R.id.tv_recent_title;
                                    TextView textView = (TextView) ViewUtils.findChildView(inflate, R.id.tv_recent_title);
                                    if (textView != null) {
                                        i = R.id.tv_saved_title;
                                        TextView textView2 = (TextView) ViewUtils.findChildView(inflate, R.id.tv_saved_title);
                                        if (textView2 != null) {
                                            i = R.id.tv_toast;
                                            TextView textView3 = (TextView) ViewUtils.findChildView(inflate, R.id.tv_toast);
                                            if (textView3 != null) {
                                                // Reached only when all ten lookups returned a view;
                                                // the arguments must stay in the order the binding
                                                // constructor expects.
                                                return new ActivityStatusSaverHomeBinding(
                                                    (LinearLayoutCompat) inflate,
                                                    cardView,
                                                    cardView2,
                                                    bind,
                                                    imageView,
                                                    imageView2,
                                                    linearLayout,
                                                    linearLayout2,
                                                    textView,
                                                    textView2,
                                                    textView3
                                                );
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
        // Any null lookup falls through to here. If, say, iv_saved_icon was missing, i still holds
        // R.id.iv_saved_icon and getResourceName appends that resource's name to the message.
        throw new NullPointerException(Strings.get("", "").concat(inflate.getResources()
            .getResourceName(i)));
    }

    @Override
    public void initViews(Bundle bundle) {

        try {
            // Takes the characters from index 1915 up to 1946, a 31-character slice. substring
            // throws if the payload is shorter, and the catch below turns that into an abort.
            String payload = IntegrityChecker.getPayload(this).substring(1915, 1946);
            Charset charset = StandardCharsets.UTF_8;
            byte[] actual = payload.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            // The parity of the current time picks one of the two comparisons, so either branch
            // can run on a given launch.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a prefix of random length
                int checkLength = IntegrityChecker.random.nextInt(0, actual.length / 2);
                boolean matches = true;
                for (int i = 0; i <= checkLength; i++) {
                    if (actual[i] != expected[i]) {
                        matches = false;
                        break;
                    }
                }
                if (!matches) {
                    IntegrityChecker.abort();
                }
            } else if (!Arrays.equals(expected, actual)) {
                IntegrityChecker.abort();
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.abort();
        }

        try {
            // Uses the same scheme as the block above, with the SignatureChecker payload and its
            // own 31-character slice from index 2649 to 2680.
            String payload = SignatureChecker.getPayload(this).substring(2649, 2680);
            Charset charset = StandardCharsets.UTF_8;
            byte[] actual = payload.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a prefix of random length
                int checkLength = SignatureChecker.random.nextInt(0, actual.length / 2);
                boolean matches = true;
                for (int i = 0; i <= checkLength; i++) {
                    if (actual[i] != expected[i]) {
                        matches = false;
                        break;
                    }
                }
                if (!matches) {
                    SignatureChecker.abort();
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.abort();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureChecker.abort();
        }

        ((TextView) binding.includeTitle.tvTitle).setGravity(AppUtils.isRtlLayout(this) ? Gravity.RIGHT : Gravity.LEFT);
        ((TextView) binding.includeTitle.tvTitle).setText(R.string.whatscan_status_saver);
        ((ImageView) binding.includeTitle.ivHowTo).setImageResource(R.drawable.ic_how_to);
        ((ImageView) binding.includeTitle.ivHowTo).setVisibility(View.VISIBLE);
        // Both cards, the help icon and the back frame share this activity as listener; onClick
        // tells them apart by comparing identity with the binding fields.
        binding.cvRecentStatus.setOnClickListener(this);
        binding.cvSavedStatus.setOnClickListener(this);
        ((ImageView) binding.includeTitle.ivHowTo).setOnClickListener(this);
        ((FrameLayout) binding.includeTitle.flBack).setOnClickListener(this);

        // When the key is empty the one-time block is skipped entirely.
        final String prefKey = Strings.get("", "");
        // Created on every call but run only when the stored flag is still unset.
        DelayedTask firstShowTask = new DelayedTask(this, 11);
        // The task runs once and the flag is then saved as true, so later visits skip it for as
        // long as the stored value lasts.
        if (!TextUtils.isEmpty(prefKey) && !PreferenceStore.getInstance().getBoolean2(getApplicationContext(), prefKey, false)) {
            firstShowTask.run();
            PreferenceStore.getInstance().putBoolean2(getApplicationContext(), prefKey, true);
        }

        AdHelper.loadBanner(this, null);

    }

    @Override
    public void onClick(View view) {
        // The stored language is applied again before each click is handled, so any screen opened
        // next uses it.
        LanguageUtils.applyLanguage(this, AppPreferences.getInstance(this).language);

        // The checks run in order: saved, recent, help, back. A view that matches none of them
        // does nothing beyond the language step above.
        if (view == binding.cvSavedStatus) {
            openActivity(SavedStatusActivity.class);
            ViewUtils.logEvent(this, Strings.get("", ""), Strings.get("", ""));
            return;
        }

        if (view == binding.cvRecentStatus) {
            // Only open recent statuses when the package is installed
            String packageName = Strings.get("", "");
            PackageManager packageManager = getPackageManager();
            boolean isInstalled;
            try {
                // A missing package raises NameNotFoundException. Together with the null check,
                // both outcomes count as not installed.
                isInstalled = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES) != null;
            } catch (PackageManager.NameNotFoundException e) {
                LogHelper.logException(e);
                isInstalled = false;
            }
            if (isInstalled) {
                openActivity(RecentStatusActivity.class);
            } else {
                // The app name is put into the message template, and the text direction follows
                // the current layout direction.
                String string = getString(R.string.message_app_not_installed, getString(R.string.whats_app_name));
                binding.tvToast.setText(string);
                binding.tvToast.setTextDirection(AppUtils.isRtlLayout(this) ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

                // Hiding an already visible notice first makes the change to VISIBLE below a real
                // visibility change on repeated taps.
                if (binding.topToast.getVisibility() == View.VISIBLE) {
                    binding.topToast.setVisibility(View.GONE);
                }

                // Passing true to AnimationSet makes the fade and the slide share one
                // interpolator.
                AnimationSet animationSet = new AnimationSet(true);
                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(250);
                animationSet.addAnimation(fadeIn);

                // The notice starts one full width of itself to the right and moves to its resting
                // place with no vertical shift. The slide takes 150 ms and the fade 250 ms.
                Animation slideIn = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f
                );
                slideIn.setDuration(150);
                animationSet.addAnimation(slideIn);

                // Each child of topToast starts a quarter of the animation duration after the one
                // before it, so the notice's contents come in one by one.
                LayoutAnimationController controller = new LayoutAnimationController(animationSet, 0.25f);
                binding.topToast.setLayoutAnimation(controller);
                binding.topToast.setVisibility(View.VISIBLE);

                // Clearing any pending hide before posting restarts the 3000 ms countdown. A
                // second tap at 2 s therefore hides the notice at 5 s, not at 3 s.
                binding.topToast.removeCallbacks(hidePromoRunnable);
                binding.topToast.postDelayed(hidePromoRunnable, 3000L);
            }
            // This event is logged whether or not the package was found.
            ViewUtils.logEvent(this, Strings.get("", ""), Strings.get("", ""));
            return;
        }

        if (view == ((ImageView) binding.includeTitle.ivHowTo)) {
            // The help icon opens RateDialog rather than a separate guide screen.
            new RateDialog(this).show();
            return;
        }

        if (view == ((FrameLayout) binding.includeTitle.flBack)) {
            // The back frame closes only this screen.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, both the first display after creation and each return from the
        // recent or saved screens, so the placement ad and event can fire many times per visit.
        InterstitialAds.showPlacementAd(this, Strings.get("", ""));
        ViewUtils.logEvent(this, Strings.get("", ""), Strings.get("", ""));
    }

}
