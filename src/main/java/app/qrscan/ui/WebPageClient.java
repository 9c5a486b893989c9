/*
 * Tracks page loads in the scan WebView and keeps the host's state in step with them.
 * onPageStarted marks a load as in progress, removes the page callback script, cancels any pending
 * retry and resets the banner and one-shot mode. onPageFinished then settles the loading state
 * once per started load; for URLs with a fixed prefix it waits a second and re-adds the callback
 * script. Load errors show the banner, and a crashed renderer can be absorbed when a setting is
 * on.
 */
package app.qrscan.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import common.Strings;
import helpers.ViewUtils;
import app.settings.SettingsAdapter;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WebPageClient extends WebViewClient {
    public boolean isSpecialUrl = false;
    public boolean pageLoading = false;
    /**
     * Re-applies the host's own loading state; onPageFinished posts it and the next onPageStarted
     * cancels it, so it acts only on the page that scheduled it.
     */
    public final Runnable retryRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            LogHelper.logToFile(Strings.text("", ""));
            WebScanView webScanPresenter = WebPageClient.this.host;
            webScanPresenter.setLoading(webScanPresenter.isLoading());
        }
    };
    public WebScanView host;

    public WebPageClient(WebScanView webScanPresenter) {
        this.host = webScanPresenter;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        boolean restoreCallback = false;
        if (this.host.isNightMode()) {
            ViewUtils.logEvent(this.host.getHostActivity(), Strings.text("", ""), Strings.text("", ""));
            this.host.setEncryptedFlag(false);
        }
        // pageLoading makes the state update run once per onPageStarted, even if a finish is
        // reported more than once; a repeat finish goes on only while one-shot mode is off.
        if (this.pageLoading) {
            this.pageLoading = false;
            if (this.isSpecialUrl) {
                // For example, the start and finish of a prefixed URL post the retry for 1000 ms
                // later, refresh the QR code and re-inject the callback script; a second finish
                // with no new start, with one-shot mode off, only refreshes the QR code.
                this.host.getHostActivity().getWindow().getDecorView().postDelayed(this.retryRunnable, 1000L);
                restoreCallback = true;
            } else {
                WebScanView webScanPresenter = this.host;
                webScanPresenter.setLoading(webScanPresenter.isLoading());
            }
        } else if (this.host.getPresenter().oneShotMode) {
            return;
        }
        StringBuilder s = new StringBuilder();
        s.append(Strings.text("", ""));
        s.append(url);
        s.append("  ");
        s.append(this.host.getPresenter().oneShotMode);
        LogHelper.logToFile(s.toString());
        if (!this.host.getPresenter().oneShotMode) {
            this.host.refreshQrCode();
            this.host.getNavigator().prepare();
        }
        if (!restoreCallback) {
            return;
        }
        WebScanView webScanPresenter2 = this.host;
        webScanPresenter2.loadUrl2(webScanPresenter2.getHostActivity().getString(R.string.js_function_add_call_back_on_mode));
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        this.pageLoading = true;
        this.host.showStatusText(url);
        LogHelper.logToFile(url);
        WebScanView webScanPresenter = this.host;
        webScanPresenter.loadUrl2(webScanPresenter.getHostActivity().getString(R.string.js_function_remove_call_back_on_mode));
        this.host.getHostActivity().getWindow().getDecorView().removeCallbacks(this.retryRunnable);
        // Set after the remove-callback script and retry cancel, so onPageFinished sees the prefix
        // test for this URL alone.
        this.isSpecialUrl = url != null && url.startsWith(Strings.text("", ""));
        this.host.setShowBanner(false);
        this.host.getPresenter().oneShotMode = false;
        this.host.refreshQrCode();
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        StringBuilder s = new StringBuilder();
        s.append(Strings.text("", ""));
        s.append(webResourceRequest.getMethod());
        LogHelper.logToFile(s.toString());
        LogHelper.logToFile(Strings.text("", "") + webResourceError.getErrorCode() + "  " + webResourceError.getDescription());
        // Error code -1 is the WebView's unknown error and does not show the banner; every other
        // code does.
        if (webResourceError.getErrorCode() == -1) {
            return;
        }
        this.host.setShowBanner(true);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The default handling cancels the load, and the banner is then shown.
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        this.host.setShowBanner(true);
    }

    @Override // android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // With the setting on, returning true keeps the app process alive and only the QR code is
        // hidden; otherwise the default result lets the platform end the app.
        if (SettingsAdapter.getInstance().isCompressionEnabled(this.host.getHostActivity())) {
            ViewUtils.logEvent(this.host.getHostActivity(), Strings.text("", ""), Strings.text("", ""));
            this.host.hideQrCode();
            return true;
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        StringBuilder s = new StringBuilder();
        s.append(Strings.text("", ""));
        s.append(url);
        LogHelper.logToFile(s.toString());
        // Returning false still lets the WebView load this URL, after the host's back handling has
        // run.
        if (Strings.text("", "").equals(url)) {
            this.host.onBackPressed2();
            return false;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
