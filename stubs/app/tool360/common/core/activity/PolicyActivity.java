// Stand-in for the policy page of the maker's common library (not served): a screen that shows the page whose
// address it is given in a WebView (id ad_consent_webview, inside a vertical LinearLayout, so that the app's
// subclass can put its title bar above it). The address is read from the extra "url".
package app.tool360.common.core.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class PolicyActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);
        webView.setId(R.id.ad_consent_webview);
        webView.setWebViewClient(new WebViewClient());
        layout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(layout);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
