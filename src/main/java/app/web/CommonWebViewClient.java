/*
 * Shows the common web screen's progress bar when a page starts loading and hides it when the page
 * finishes; the chrome client sets the same bar's fill and also hides it at 100.
 */
package app.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import whatsapp.scan.whatscan.ui.activity.common.CommonWebActivity;

/** Shows the loading bar of the common web page while a page loads. */
public class CommonWebViewClient extends WebViewClient {
    public final CommonWebActivity activity;

    public CommonWebViewClient(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Either client may hide the bar first, and hiding it a second time has no further effect.
        activity.binding.progressBar.setVisibility(View.GONE);
    }
}
