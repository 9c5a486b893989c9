/*
 * Handles page-level browser events for the scan screen's WebView, for a WebScanView host that is
 * also the activity. Showing fullscreen video swaps the WebView for a container, and hiding it
 * reverses the swap and restores a portrait, non-fullscreen window; customViewCallback is the
 * state both paths share. Page permission requests are either granted directly or denied after
 * asking the user for the runtime permission. File choosers are handed to the host.
 */
package app.qrscan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import common.Strings;
import c8.PostRunnable;
import permissions.PermissionRequester;
import compat.ColorResolver;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.ui.dialog.PermissionRequireDialog;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class CustomWebChromeClient extends WebChromeClient {
    /**
     * Set only while a custom view is shown; the show path uses it to refuse a second view, and
     * the hide path uses it to ignore a stray hide.
     */
    public CustomViewCallback customViewCallback;
    public final WebScanView host;
    public final Activity activity;

    public CustomWebChromeClient(WebScanView webScanView) {
        this.host = webScanView;
        // The host must be the activity itself or this cast throws; after that, both fields name
        // the same object.
        this.activity = (WhatsWebActivity) webScanView;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        StringBuilder s = new StringBuilder();
        s.append(Strings.text("", ""));
        s.append(consoleMessage.message());
        LogHelper.logToFile(s.toString());
        // Returning true marks the message as handled, so the platform does not log it again.
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public void onHideCustomView() {
        super.onHideCustomView();
        if (this.customViewCallback == null) {
            return;
        }
        LogHelper.logToFile(Strings.text("", ""));
        Activity activity = this.activity;
        if (activity instanceof WhatsWebActivity) {
            WhatsWebActivity WhatsWebActivity = (WhatsWebActivity) activity;
            WhatsWebActivity.binding.webView.setVisibility(View.VISIBLE);
            WhatsWebActivity.binding.customContainer.setVisibility(View.GONE);
            WhatsWebActivity.binding.customContainer.removeAllViews();
            this.customViewCallback = null;
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.activity.getWindow().setAttributes(attributes);
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // Only the first requested resource is compared, and an allowed request is granted in
        // full.
        if (permissionRequest.getResources()[0].equals(Strings.text("", ""))) {
            // A result of -1 counts as not granted: the runtime permission is requested with code
            // 107, the time is recorded for PermissionRequireDialog, and the page is denied now
            // rather than kept waiting for the user's answer.
            if (ColorResolver.checkPermission(this.activity, Strings.text("", "")) == -1) {
                PermissionRequester.requestPermissions(this.activity, new String[]{Strings.text("", "")}, 107);
                PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                ViewUtils.logEvent(this.activity, Strings.text("", ""), Strings.text("", ""));
                permissionRequest.deny();
                return;
            }
            permissionRequest.grant(permissionRequest.getResources());
        } else if (permissionRequest.getResources()[0].equals(Strings.text("", ""))) {
            if (ColorResolver.checkPermission(this.activity, Strings.text("", "")) == -1) {
                PermissionRequester.requestPermissions(this.activity, new String[]{Strings.text("", "")}, 108);
                PermissionRequireDialog.lastRequestTime = System.currentTimeMillis();
                ViewUtils.logEvent(this.activity, Strings.text("", ""), Strings.text("", ""));
                permissionRequest.deny();
                return;
            }
            permissionRequest.grant(permissionRequest.getResources());
            ViewUtils.logEvent(this.activity, Strings.text("", ""), Strings.text("", ""));
        } else {
            permissionRequest.grant(permissionRequest.getResources());
        }
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i) {
        // Progress is ignored while the host reports loading, including the super call.
        if (this.host.isLoading()) {
            return;
        }
        if (i == 100) {
            this.host.loadUrl2(this.activity.getString(R.string.js_function_on_web_load));
        }
        super.onProgressChanged(webView, i);
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
        LogHelper.logToFile(Strings.text("", ""));
        // A second view is refused at once through its own callback, which leaves the first view
        // on screen.
        if (this.customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        this.customViewCallback = customViewCallback;
        Activity activity = this.activity;
        if (activity instanceof WhatsWebActivity) {
            // Posted to the decor view so the view swap runs on a later UI-thread pass, not inside
            // this callback.
            activity.getWindow().getDecorView().post(new PostRunnable(this, view, 10));
        }
    }

    @Override // android.webkit.WebChromeClient
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        Intent createIntent = fileChooserParams.createIntent();
        if (createIntent == null) {
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            String str = Strings.text("", "");
            if (acceptTypes != null && acceptTypes.length != 0) {
                str = acceptTypes[0];
            }
            createIntent = new Intent(Strings.text("", "")).addCategory(Strings.text("", "")).setType(str);
        }
        // The callback goes to the host before the chooser starts so the result for request code
        // 168 can reach it; returning true promises the WebView that the callback will be invoked.
        this.host.openFileChooser(valueCallback, createIntent);
        this.host.getHostActivity().startActivityForResult(createIntent, 168);
        return true;
    }
}
