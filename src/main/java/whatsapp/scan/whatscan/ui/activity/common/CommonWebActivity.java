/*
 * Hosts a WebView page whose address comes from the launching intent, under a title bar with a
 * back control. createBinding inflates the layout and looks up the web view, the included title
 * bar and the progress bar in that order. It fails with an exception naming the first one missing.
 * initViews then reads the intent extras, enables JavaScript, attaches a bridge object and the web
 * and chrome clients, and loads the URL. The lifecycle overrides pass resume and pause on to the
 * web view and tear it down before the base class is destroyed.
 */
package whatsapp.scan.whatscan.ui.activity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.BaseActivity;

import binding.CommonWebBinding;
import binding.IncludeTitleBinding;

import common.Strings;

import app.tracking.Availability;

import helpers.ViewUtils;

import app.web.CommonWebChromeClient;
import app.web.CommonWebViewClient;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class CommonWebActivity extends BaseActivity<CommonWebBinding> implements Availability {
    public static final int NO_FLAGS = 0;
    public boolean showTitle = false;
    public String title = "";

    @Override
    public boolean isAvailable() { return false; }

    @Override
    public CommonWebBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_common_web, null, false);
        // id holds the view being looked up; each nested step reassigns it first, so the exception
        // below names whichever view was missing.
        int id = R.id.ad_consent_webview;
        WebView webView = (WebView) ViewUtils.findChildView(view, R.id.ad_consent_webview);
        if (webView != null) {
            id = R.id.include_title;
            View titleView = ViewUtils.findChildView(view, R.id.include_title);
            if (titleView != null) {
                IncludeTitleBinding titleBinding = IncludeTitleBinding.bind(titleView);
                ProgressBar progressBar = (ProgressBar) ViewUtils.findChildView(view, R.id.progress_bar);
                if (progressBar != null) {
                    return new CommonWebBinding((LinearLayout) view, webView, titleBinding, progressBar);
                }
                // Reached only when the progress bar is absent, so the error names it.
                id = R.id.progress_bar;
            }
        }
        // For example, if the title include is absent, id is still R.id.include_title and its
        // resource name is appended to the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String url = "";
        // Without an intent, url, showTitle and title keep their field defaults.
        if (getIntent() != null) {
            // The extra's value gets a decoded piece and the package name appended; if the extra
            // is missing, Java concatenation inserts the text "null".
            url = getIntent().getStringExtra(Strings.decode("", "")) + Strings.decode("", "") + getPackageName();
            showTitle = getIntent().getBooleanExtra(Strings.decode("", ""), false);
            title = getIntent().getStringExtra(Strings.decode("", ""));
        }

        new StringBuilder().append("").append("").append(url);

        ((TextView) binding.includeTitle.titleText).setText(title);
        ((FrameLayout) binding.includeTitle.backLayout)
                .setOnClickListener(v -> finish());

        WebSettings webSettings = binding.adConsentWebview.getSettings();
        // JavaScript must be on before loading so that page script can reach the bridge registered
        // next.
        webSettings.setJavaScriptEnabled(true);
        JavascriptBridge jsbridge = new JavascriptBridge();
        // Only methods marked @JavascriptInterface on the bridge are callable from page script,
        // under the decoded name.
        binding.adConsentWebview.addJavascriptInterface(jsbridge, Strings.decode("", ""));
        binding.adConsentWebview.setWebViewClient(new CommonWebViewClient(this));
        binding.adConsentWebview.setWebChromeClient(new CommonWebChromeClient(this));
        // Loading comes last so that the settings, bridge and clients are all in place for the
        // first page.
        binding.adConsentWebview.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar home arrow closes the activity, just as the title bar's back layout does.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adConsentWebview != null) {
            binding.adConsentWebview.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding.adConsentWebview != null) {
            binding.adConsentWebview.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // Children, tag, cache and history are cleared before destroy(); any exception is only
        // printed, so super.onDestroy still runs.
        try{
            if (binding.adConsentWebview != null) {
                binding.adConsentWebview.removeAllViews();
                binding.adConsentWebview.setTag(null);
                binding.adConsentWebview.clearCache(true);
                binding.adConsentWebview.clearHistory();
                binding.adConsentWebview.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Inner class instantiated per activity; WebView calls its annotated methods on a background
     * thread, not the UI thread.
     */
    public class JavascriptBridge {

        @JavascriptInterface
        public void getStatus(String status) {
            new StringBuilder().append("").append("").append(status);
        }
    }
}
