/*
 * Shows the policy screen from PolicyActivity with a custom title bar and a status bar styled for
 * night mode. onCreate first runs two byte-slice checks against IntegrityChecker's source, and
 * either one can end creation by throwing. It then inflates the shared title bar and inserts it
 * above the consent web view. Last, it colors the status bar and sets the theme, swallowing any
 * error in that step.
 */
package whatsapp.scan.whatscan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tool360.common.core.activity.PolicyActivity;

import app.storage.AppPreferences;

import common.Strings;

import app.tracking.Availability;

import binding.IncludeTitleBinding;

import charsets.CharsetHolder;

import compat.ColorResolver;

import integrity.IntegrityChecker;

import java.nio.charset.Charset;
import java.util.Arrays;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatScanPolicyActivity extends PolicyActivity implements Availability {
    /**
     * Insertion index for the title bar, so it becomes the first child, above the web view.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks run before any view work; on mismatch they call IntegrityChecker.fail and
        // throw, so onCreate stops here.
        integrityCheckingMethod();
        signatureCheckingMethod();
        // Inflated with no parent and not attached, so it only appears once addView below places
        // it.
        IncludeTitleBinding includeTitleBinding = IncludeTitleBinding.bind(getLayoutInflater().inflate(R.layout.common_title_bar, null, false));
        View contentView = findViewById(R.id.ad_consent_webview);
        // The title bar is added only when the web view exists and sits in a LinearLayout;
        // otherwise the status bar styling still runs.
        if (contentView != null && (contentView.getParent() instanceof LinearLayout)) {

            // Hidden so the inserted title bar is the only header.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            LinearLayout linearLayout = (LinearLayout) contentView.getParent();
            linearLayout.addView(includeTitleBinding.getRoot(), DEFAULT_INDEX);
            ((ImageView) includeTitleBinding.icon).setVisibility(View.INVISIBLE);

            String title = getIntent().getStringExtra(Strings.orDefault("", ""));
            ((TextView) includeTitleBinding.titleText).setText(title);
            includeTitleBinding.getRoot().setBackgroundResource(R.color.common_background_color);
            ((FrameLayout) includeTitleBinding.backButton).setOnClickListener(view -> onBackPressed());
        }
        // Styling failures are caught and ignored, so the screen still opens without them.
        try {
            View decor = getWindow().getDecorView();
            int currentFlags = decor.getSystemUiVisibility();
            boolean isNightModeActive = AppPreferences.getInstance(this).isNightModeActive(this);
            // The light-status-bar flag gives dark icons on the white bar; because flags are ORed,
            // night mode adds nothing but keeps any flags already set.
            int nightModeFlag = isNightModeActive ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(currentFlags | nightModeFlag);
            int bgColor = isNightModeActive ? R.color.black : R.color.white;
            Object lock = ColorResolver.LOCK;
            getWindow().setStatusBarColor(ColorResolver.Api23.getColor(this, bgColor));
            setTheme(isNightModeActive ? R.style.BaseDarkTheme : R.style.BaseLightTheme);
        }
        catch (Exception ex) { }
    }

    @Override
    public boolean isAvailable() {

        // Always reports false to Availability callers.
        return false;
    }

    // Compares a slice of the signature source against the expected bytes,
    // either fully or up to a random index, and fails on mismatch.
    public void signatureCheckingMethod() {
        try {
            // Takes a fixed slice of 31 characters; a shorter source throws, and the catch below
            // treats that as a failure.
            String realData = IntegrityChecker.getSource(this).substring(465, 496);
            Charset charset = CharsetHolder.charset;
            byte[] realBytes = realData.getBytes(charset);
            byte[] failBytes = "".getBytes(charset);
            // The parity of the clock picks the check. On even milliseconds only a prefix is
            // compared; on odd ones the whole array is compared.
            if (System.currentTimeMillis() % 2L == 0L) {
                // Bound is half the byte length, e.g. 31 single-byte characters give 15, so at
                // most the first 15 bytes are compared.
                int upper = IntegrityChecker.random.nextInt(0, realBytes.length / 2);
                for (int i = 0; i <= upper; i++) {
                    if (realBytes[i] != failBytes[i]) {
                        IntegrityChecker.fail();
                        throw null;
                    }
                }
            } else if (!Arrays.equals(failBytes, realBytes)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }
    }

    // Compares a slice of the integrity source against the expected bytes,
    // either fully or up to a random index, and fails on mismatch.
    public void integrityCheckingMethod() {
        try {
            // Same scheme as signatureCheckingMethod, over characters 1493 to 1523.
            String realData = IntegrityChecker.getSource(this).substring(1493, 1524);
            Charset charset = CharsetHolder.charset;
            byte[] realBytes = realData.getBytes(charset);
            byte[] failBytes = "".getBytes(charset);
            if (System.currentTimeMillis() % 2L == 0L) {
                int upper = IntegrityChecker.random.nextInt(0, realBytes.length / 2);
                for (int i = 0; i <= upper; i++) {
                    if (realBytes[i] != failBytes[i]) {
                        IntegrityChecker.fail();
                        throw null;
                    }
                }
            } else if (!Arrays.equals(failBytes, realBytes)) {
                IntegrityChecker.fail();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            IntegrityChecker.fail();
            throw null;
        }
    }
}
