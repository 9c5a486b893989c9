/*
 * Holds the web-client screen's views and wraps its error view in an ErrorState. The constructor
 * stores the views it receives but builds the ErrorState itself from errorRoot, which looks up the
 * image and the message inside that view at once. getRoot returns the RelativeLayout root;
 * ErrorState has its own getRoot for the error view.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The parts of the web-client screen that its helpers (theme styles, chrome client, banner tasks) use.
 */
public class ScanViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final WebView webView;

    @NonNull
    public final FrameLayout customContainer;

    @NonNull
    public final LinearLayout bannerView;

    @NonNull
    public final ErrorState errorState;

    @NonNull
    public final ToastOrLoadingBinding loading;

    /** The message strip shown for a few seconds ("keyboard blocked" ...). */
    @NonNull
    public final LinearLayout loadingView;

    public ScanViewBinding(@NonNull RelativeLayout root, @NonNull WebView webView, @NonNull FrameLayout customContainer,
                           @NonNull LinearLayout bannerView, @NonNull View errorRoot, @NonNull ToastOrLoadingBinding loading,
                           @NonNull LinearLayout loadingView) {
        this.root = root;
        this.webView = webView;
        this.customContainer = customContainer;
        this.bannerView = bannerView;
        // The ErrorState is built here rather than passed in, so errorRoot must already hold its
        // child views when this binding is created.
        this.errorState = new ErrorState(errorRoot);
        this.loading = loading;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The error view: its root, the no-network image and the message. */
    public static final class ErrorState {
        public final View root;
        /**
         * Typed Object, so a caller has to cast it to the view class before use.
         */
        public final Object errorImage;
        public final Object errorText;

        public ErrorState(View root) {
            this.root = root;
            // findViewById searches only within root and returns null when no view there has that
            // id.
            this.errorImage = root.findViewById(R.id.iv_no_wifi);
            this.errorText = root.findViewById(R.id.tv_error_message);
        }

        public View getRoot() {
            return root;
        }
    }
}
