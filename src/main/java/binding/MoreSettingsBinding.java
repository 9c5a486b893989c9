/*
 * Holds a pop-up menu's three text entries (style change, dark mode and FAQ) inside a FrameLayout
 * that getRoot returns. The constructor only stores them, and no click handling is attached here.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of popupwindow_whatsweb_more_setting: the web screen's more-menu entries.
 */
public final class MoreSettingsBinding implements ViewBinding {
    /**
     * The pop-up's content view; it is annotated non-null, though nothing here checks it.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView tvChangeWhatsWebStyle;
    @NonNull
    public final TextView tvDarkMode;
    @NonNull
    public final TextView tvFaq;

    public MoreSettingsBinding(@NonNull FrameLayout root, @NonNull TextView tvChangeWhatsWebStyle,
                               @NonNull TextView tvDarkMode, @NonNull TextView tvFaq) {
        this.root = root;
        this.tvChangeWhatsWebStyle = tvChangeWhatsWebStyle;
        this.tvDarkMode = tvDarkMode;
        this.tvFaq = tvFaq;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
