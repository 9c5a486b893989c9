/*
 * Groups the views of the in-app web page screen: the outer LinearLayout, the WebView, a nested
 * title-bar binding and the loading ProgressBar. It takes ready-made views from its caller and
 * only stores them; getRoot returns the LinearLayout.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_common_web: title bar, page and its loading bar.
 */
public final class CommonWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final WebView adConsentWebview;
    /**
     * A binding of its own for the included title bar, so its views are reached through this
     * object rather than as fields here.
     */
    @NonNull
    public final IncludeTitleBinding includeTitle;
    @NonNull
    public final ProgressBar progressBar;

    public CommonWebBinding(@NonNull LinearLayout root, @NonNull WebView adConsentWebview, @NonNull IncludeTitleBinding includeTitle, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.adConsentWebview = adConsentWebview;
        this.includeTitle = includeTitle;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
