package popup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.qrscan.ui.WebScanView;
import base.MoreSettingsPopup;
import binding.MoreSettingsBinding;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;

/**
 * The more-menu of the web screen's toolbar: the page's style, the dark mode and the FAQ.
 */
public class WebMoreSettingsPopup extends MoreSettingsPopup<MoreSettingsBinding> implements View.OnClickListener {
    public WebScanView webScanView;

    public WebMoreSettingsPopup(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view == binding.tvFaq) {
            context.startActivity(new Intent(context, WhatsWebFaqActivity.class));
        } else if (webScanView != null) {
            // the page's style alone, or the app's dark mode with it (kept and applied to the app)
            webScanView.setWebViewVisible(!webScanView.isLoggedIn(), view == binding.tvDarkMode);
        }
    }
}
