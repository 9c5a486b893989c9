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
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        LogHelper.logToFile(Strings.text("", ""));
        LogHelper.logToFile(Strings.text("", "") + str);
        LogHelper.logToFile(Strings.text("", "") + str2);
        LogHelper.logToFile(Strings.text("", "") + str3);
        LogHelper.logToFile(Strings.text("", "") + str4);
        LogHelper.logToFile(Strings.text("", "") + j);
        LogHelper.logToFile(Strings.text("", ""));
        String guessFileName = URLUtil.guessFileName(str, str3, str4);
        if (str != null) {
            try {
                if (str.startsWith(Strings.text("", ""))) {
                    WebScanView webScanView = this.host;
                    webScanView.loadUrl2(webScanView.getHostActivity().getString(R.string.js_function_download_web_file, str, str4, guessFileName));
                    return;
                } else if (str.startsWith(Strings.text("", "")) && str.contains(Strings.text("", ""))) {
                    String savedValue = Prefs.get().read(this.host.getHostActivity(), Strings.text("", ""), Strings.text("", ""));
                    if (!Boolean.parseBoolean(TextUtils.isEmpty(savedValue) ? Strings.text("", "") : savedValue)) {
                        return;
                    }
                    WebBridge presenter = this.host.getPresenter();
                    if (presenter != null) {
                        String typeByPrefix = FileUtils.getTypeByPrefix(str);
                        if (TextUtils.isEmpty(typeByPrefix)) {
                            return;
                        }
                        String currentTimeMillis = System.currentTimeMillis() + typeByPrefix;
                        presenter.getBase64FromBlobData(str, currentTimeMillis, currentTimeMillis);
                    }
                }
            } catch (Exception e) {
                ToastUtils.showToastMessage(this.context, Strings.text("", ""), false);
            }
            Intent intent = new Intent();
            intent.setAction(Strings.text("", ""));
            intent.setData(Uri.parse(str));
            if (this.host.getHostActivity().getPackageManager().resolveActivity(intent, 65536) != null) {
                this.host.getHostActivity().startActivity(intent);
            }
        }
    }
}
