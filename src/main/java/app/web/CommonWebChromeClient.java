/*
 * Drives the common web screen's progress bar from the WebView's load progress. When the
 * activity's showTitle flag is set, it also copies each received page title into the title bar.
 */
package app.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import binding.CommonWebBinding;
import whatsapp.scan.whatscan.ui.activity.common.CommonWebActivity;

/** Moves the loading bar of the common web page, and shows the page's title when the screen was asked to. */
public class CommonWebChromeClient extends WebChromeClient {
    public final CommonWebActivity activity;

    public CommonWebChromeClient(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        CommonWebBinding binding = activity.binding;
        binding.progressBar.setProgress(newProgress);
        // Progress runs from 0 to 100, and the bar hides at 100; a load at 40 shows the bar filled
        // to 40.
        binding.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (activity.showTitle) {
            ((TextView) activity.binding.includeTitle.titleText).setText(title);
        }
    }
}
