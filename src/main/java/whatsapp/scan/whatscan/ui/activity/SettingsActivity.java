/*
 * Shows the settings screen: the view binding is built from the settings layout, two signature
 * integrity checks run when views are initialised, and then the rows are wired to the language and
 * theme dialogs, the terms and privacy policy pages and back navigation. Each dialog is kept in a
 * field, so a second tap cancels the open one before a fresh one is shown, and onDestroy dismisses
 * any that is still showing. The toolbar back layout, the action bar home item and the system back
 * key all go through onBackPressed, which requests an interstitial placement ad before the default
 * back handling runs.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads3.InterstitialAds;

import app.dialogs.LanguageDialog;
import app.dialogs.ThemeDialog;

import base.BaseActivity;

import binding.IncludeTitleBinding;
import binding.RelativeSectionBinding;

import charsets.CharsetHolder;

import common.Strings;

import helpers.ViewUtils;

import java.nio.charset.Charset;
import java.util.Arrays;

import kotlin.random.Random;

import integrity.IntegrityChecker;

import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.PolicyUtils;
import whatsapp.scan.whatscan.util.SafeClickListener;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SettingsActivity extends BaseActivity<RelativeSectionBinding> implements View.OnClickListener {

    /**
     * Hold the most recently shown dialogs so a repeated tap and onDestroy can close them; each
     * stays null until its row is first tapped.
     */
    public ThemeDialog themeDialog;
    public LanguageDialog languageDialog;

    // binds the settings layout; throws if a required child view is missing
    @Override
    public RelativeSectionBinding createBinding(LayoutInflater inflater) {
        // The layout is inflated without a parent, then each required child is looked up in turn.
        // Before every lookup, id is set to the view being sought, so a null result falls through
        // to the exception at the end, which names that exact view. The root must be a
        // RelativeLayout for the cast in the binding constructor to succeed.
        View view = inflater.inflate(R.layout.activity_settings, null, false);
        int id = R.id.ll_banner_ad;
        LinearLayout bannerAd = (LinearLayout) ViewUtils.findChildViewById(view, R.id.ll_banner_ad);
        if (bannerAd != null) {
            id = R.id.settings_language;
            LinearLayout settingsLanguage = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_language);
            if (settingsLanguage != null) {
                id = R.id.settings_more_apps;
                LinearLayout settingsMoreApps = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_more_apps);
                if (settingsMoreApps != null) {
                    id = R.id.settings_privacy_policy;
                    LinearLayout settingsPrivacyPolicy = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_privacy_policy);
                    if (settingsPrivacyPolicy != null) {
                        id = R.id.settings_terms_of_use;
                        LinearLayout settingsTermsOfUse = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_terms_of_use);
                        if (settingsTermsOfUse != null) {
                            id = R.id.settings_theme;
                            LinearLayout settingsTheme = (LinearLayout) ViewUtils.findChildViewById(view, R.id.settings_theme);
                            if (settingsTheme != null) {
                                id = R.id.toolbar;
                                View toolbar = ViewUtils.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    // The toolbar is an included layout, so it gets its own nested
                                    // binding, which becomes headerSection and is later used for
                                    // the back layout and the title text.
                                    IncludeTitleBinding headerSection = IncludeTitleBinding.bind(toolbar);
                                    return new RelativeSectionBinding((RelativeLayout) view, bannerAd, settingsLanguage,
                                            settingsMoreApps, settingsPrivacyPolicy, settingsTermsOfUse, settingsTheme,
                                            headerSection);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id of the last
        // lookup into a readable resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // integrity check: any mismatch or error ends in fail()
        long modulus;
        // Takes characters 421 to 451 of the signature string (31 characters) and compares their
        // bytes with the expected bytes. Whether the current millisecond is even decides the mode:
        // if it is, only a random-length prefix is compared; otherwise the whole arrays must be
        // equal. A signature shorter than 452 characters makes substring throw, and the catch
        // counts that as a failure too.
        try {
            String signature = IntegrityChecker.getSignature(this).substring(421, 452);
            Charset charset = CharsetHolder.CHARSET;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            long currentTimeMillis = System.currentTimeMillis();
            // modulus is assigned inside this try block but read by the second check. It is
            // definitely assigned there, because every failure path in this block ends in a throw
            // and never falls through.
            modulus = 2;
            long remainder = currentTimeMillis % modulus;
            int i = 0;
            if (remainder == 0L) {
                // compare only a prefix of random length
                int lastIndex = IntegrityChecker.random.nextInt(0, actual.length / 2);
                int result;
                // The loop ends with result at 134217728 once every byte up to lastIndex has
                // matched, or at 16 on the first mismatch.
                while (true) {
                    if (i > lastIndex) {
                        result = 134217728;
                        break;
                    }
                    if (actual[i] != expected[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
                // 134217728 equals 0x8000000, so the XOR is zero only for the all-matched result
                // and any other value fails. The throw null after fail raises a
                // NullPointerException, so the method never continues past a failed check.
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
        try {
            // Runs the same check on characters 2040 to 2070 of the signature, reusing modulus
            // from the first block. The time is read again, so the two blocks can choose different
            // comparison modes.
            String signature = IntegrityChecker.getSignature(this).substring(2040, 2071);
            Charset charset = CharsetHolder.CHARSET;
            byte[] actual = signature.getBytes(charset);
            byte[] expected = "".getBytes(charset);
            if (System.currentTimeMillis() % modulus == 0L) {
                Random random = IntegrityChecker.random;
                int half = actual.length / 2;
                int i = 0;
                int lastIndex = random.nextInt(0, half);
                int result;
                while (true) {
                    if (i > lastIndex) {
                        result = 134217728;
                        break;
                    }
                    if (actual[i] != expected[i]) {
                        result = 16;
                        break;
                    }
                    i++;
                }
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
        // Cancelling a still-open dialog first keeps this activity to one language dialog on
        // screen at a time. A failure while cancelling is only logged, so the new dialog is still
        // created and shown.
        findViewById(R.id.settings_language).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    if (languageDialog != null && languageDialog.isShowing()) {
                        languageDialog.cancel();
                    }
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
                languageDialog = new LanguageDialog(SettingsActivity.this);
                languageDialog.show();
            }
        });
        
        
        // Follows the same cancel-then-recreate pattern as the language row, but for the theme
        // dialog held in themeDialog.
        findViewById(R.id.settings_theme).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                try {
                    if (themeDialog != null && themeDialog.isShowing()) {
                        themeDialog.cancel();
                    }
                } catch (Exception e) {
                    LogHelper.logError(e);
                }
                themeDialog = new ThemeDialog(SettingsActivity.this);
                themeDialog.show();
            }
        });
        
        
        // This row is reached through the binding's bodyLayout field rather than findViewById, and
        // it opens the terms of service page directly, with no WebView check.
        binding.bodyLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                PolicyUtils.openTermsOfService(SettingsActivity.this);
            }
        });
        
        
        // These two rows and the header back layout all share the activity's onClick, which tells
        // them apart by view id, or by identity for the back layout.
        findViewById(R.id.settings_more_apps).setOnClickListener(this);
        findViewById(R.id.settings_privacy_policy).setOnClickListener(this);
        ((FrameLayout) binding.headerSection.backLayout).setOnClickListener(this);
        ((TextView) binding.headerSection.titleView).setText(R.string.main_setting);
        
    }
    
    @Override
    public void onBackPressed() {
        // The ad request is made before super.onBackPressed, while this activity is still in
        // front. The default back handling then runs regardless of the ad request.
        InterstitialAds.showPlacementAdWithCallback(this, Strings.decode("", ""), null);
        super.onBackPressed();
    }
    
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            
            
            // Clicks on the more-apps row are accepted but produce no action.
            case R.id.settings_more_apps:
                break;
            case R.id.settings_privacy_policy: {
                // Check WebView availability before allowing privacy policy access
                int webViewState = AppUtils.getWebViewState(this);
                if (webViewState == -1) {
                    ToastUtils.showToastMessage(this, getString(R.string.whatscan_webview_is_uninstall), false);
                    return;
                } else if (webViewState == 0) {
                    ToastUtils.showToastMessage(this, getString(R.string.whatscan_webview_is_disable), false);
                    return;
                }
                PolicyUtils.openPrivacyPolicy(this);
                break;
            }
            
            
            default:
                // The back layout has no case of its own, so its clicks land in default, where it
                // is matched by identity against the header binding's view.
                if (view == (FrameLayout) binding.headerSection.backLayout) {
                    onBackPressed();
                }
                break;
            
        }
    }
    
    
    /**
     * Dismisses any dialog that is still showing, so that it does not outlive the activity window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        if (themeDialog != null && themeDialog.isShowing()) {
            themeDialog.dismiss();
        }
        if (languageDialog != null && languageDialog.isShowing()) {
            languageDialog.dismiss();
        }
    }
    
    
    /**
     * The action bar home item is handled like the back key, so it also goes through the ad
     * request in onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    
}
