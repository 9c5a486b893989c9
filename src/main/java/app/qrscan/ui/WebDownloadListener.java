/*
 * Routes downloads started by the WebView after logging every parameter. A URL with one fixed
 * prefix is handed to an injected download script. A URL with another prefix and marker goes, when
 * a saved setting allows it, to the bridge to be converted from blob data. Whatever does not
 * return early is then offered to any app that can handle an intent carrying the URL as data.
 */
package app.qrscan.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import common.Strings;
import config.Prefs;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.FileUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.scan.whatscan.util.ToastUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WebDownloadListener implements DownloadListener {
    public final Context context;
    public WebScanView host;
    public final WebView webView;

    public WebDownloadListener(WebScanView webScanPresenter, WebView webView) {
        this.context = (WhatsWebActivity) webScanPresenter;
        this.webView = webView;
        this.host = webScanPresenter;
    }

    @Override // android.webkit.DownloadListener
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        LogHelper.logToFile(Strings.text("", ""));
        LogHelper.logToFile(Strings.text("", "") + url);
        LogHelper.logToFile(Strings.text("", "") + userAgent);
        LogHelper.logToFile(Strings.text("", "") + contentDisposition);
        LogHelper.logToFile(Strings.text("", "") + mimeType);
        LogHelper.logToFile(Strings.text("", "") + contentLength);
        LogHelper.logToFile(Strings.text("", ""));
        // Computed before the branches because the script branch passes it on; a null url skips
        // everything below.
        String guessFileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        if (url != null) {
            try {
                if (url.startsWith(Strings.text("", ""))) {
                    WebScanView webScanView = this.host;
                    webScanView.loadUrl2(webScanView.getHostActivity().getString(R.string.js_function_download_web_file, url, mimeType, guessFileName));
                    return;
                } else if (url.startsWith(Strings.text("", "")) && url.contains(Strings.text("", ""))) {
                    String savedValue = Prefs.get().read(this.host.getHostActivity(), Strings.text("", ""), Strings.text("", ""));
                    // An unset setting falls back to a fixed default string before parsing; any
                    // text other than "true", case ignored, reads as false and ends handling.
                    if (!Boolean.parseBoolean(TextUtils.isEmpty(savedValue) ? Strings.text("", "") : savedValue)) {
                        return;
                    }
                    WebBridge presenter = this.host.getPresenter();
                    if (presenter != null) {
                        String typeByPrefix = FileUtils.getTypeByPrefix(url);
                        if (TextUtils.isEmpty(typeByPrefix)) {
                            return;
                        }
                        // The save name is the current time in milliseconds followed by the type,
                        // so 12345 and a type T give "12345T"; it is passed as both name
                        // arguments.
                        String currentTimeMillis = System.currentTimeMillis() + typeByPrefix;
                        presenter.getBase64FromBlobData(url, currentTimeMillis, currentTimeMillis);
                    }
                }
            } catch (Exception e) {
                ToastUtils.showToastMessage(this.context, Strings.text("", ""), false);
            }
            // Reached whenever the branches above did not return, including after an exception;
            // 65536 is MATCH_DEFAULT_ONLY, so the activity starts only if a default handler
            // exists.
            Intent intent = new Intent();
            intent.setAction(Strings.text("", ""));
            intent.setData(Uri.parse(url));
            if (this.host.getHostActivity().getPackageManager().resolveActivity(intent, 65536) != null) {
                this.host.getHostActivity().startActivity(intent);
            }
        }
    }
}
