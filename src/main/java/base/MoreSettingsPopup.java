/*
 * Popup base that inflates the more-settings layout, checks that its three text views exist, and
 * builds the binding from them. When all three are found, it sizes the window to its content,
 * allows outside touches, makes the window focusable, and sets the popup as click listener on each
 * row. It takes the host screen from the context when that context is a WebScanView. When a lookup
 * fails, it throws a NullPointerException whose message ends with the resource name of the missing
 * view.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import binding.MoreSettingsBinding;

import app.qrscan.ui.WebScanView;

import popup.WebMoreSettingsPopup;

import helpers.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class MoreSettingsPopup<T extends ViewBinding> extends PopupWindow {
    public T binding;
    public Context context;

    public MoreSettingsPopup(Context context) {
        super();
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_whatsweb_more_setting, null, false);
        // i always holds the id of the view being looked up, so the exception below names the
        // first missing one. For example, if tv_dark_mode is absent, i still holds
        // R.id.tv_dark_mode.
        int i = R.id.tv_change_whats_web_style;
        TextView changeStyle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_change_whats_web_style);
        if (changeStyle != null) {
            i = R.id.tv_dark_mode;
            TextView darkMode = (TextView) ViewUtils.findChildViewById(view, R.id.tv_dark_mode);
            if (darkMode != null) {
                i = R.id.tv_faq;
                TextView faq = (TextView) ViewUtils.findChildViewById(view, R.id.tv_faq);
                if (faq != null) {
                    binding = (T) new MoreSettingsBinding((FrameLayout) view, changeStyle,
                            darkMode, faq);
                    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    setContentView(binding.getRoot());
                    setOutsideTouchable(true);
                    // Wire the settings popup's click handling
                    WebMoreSettingsPopup popup = (WebMoreSettingsPopup) this;
                    Context popupContext = popup.context;
                    if (popupContext instanceof WebScanView) {
                        popup.webScanView = (WebScanView) popupContext;
                    }
                    // All three rows share one listener object: the popup itself.
                    popup.binding.tvChangeWhatsWebStyle.setOnClickListener(popup);
                    popup.binding.tvFaq.setOnClickListener(popup);
                    popup.binding.tvDarkMode.setOnClickListener(popup);
                    popup.setFocusable(true);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException(common.Strings.decode("", "")
                .concat(name));
    }

}
