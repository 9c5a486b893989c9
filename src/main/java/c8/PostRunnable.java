/*
 * Switches the web-client screen to a full-screen view. It hides the web view, adds the given view
 * to the custom container at full size, then turns the activity to landscape and sets the window's
 * full-screen flags. It reaches the views through the client's activity, which must be a
 * WhatsWebActivity holding a ScanViewBinding.
 */
package c8;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.qrscan.ui.CustomWebChromeClient;
import binding.ScanViewBinding;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

/**
 * kind 10: the page's full-screen view (a video) replaces the web view in landscape, full screen
 * (the reverse of CustomWebChromeClient.onHideCustomView).
 */
public final class PostRunnable implements Runnable {
    public final CustomWebChromeClient client;
    public final View view;
    public final int kind;

    public PostRunnable(CustomWebChromeClient client, View view, int kind) {
        this.client = client;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both casts throw ClassCastException if the activity or its binding is of another type.
        WhatsWebActivity activity = (WhatsWebActivity) client.activity;
        ScanViewBinding binding = (ScanViewBinding) activity.binding;
        binding.webView.setVisibility(View.GONE);
        binding.customContainer.setVisibility(View.VISIBLE);
        binding.customContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // The OR keeps the window's existing flags, and the change takes effect through
        // setAttributes on the next line.
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attributes);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
