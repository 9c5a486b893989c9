package whatsapp.scan.whatscan.ui.activity.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Map;

import app.qrscan.ui.WebPageClient;
import binding.ActivityWhatswebBinding;
import binding.ProgressSwitchBinding;
import com.airbnb.lottie.LottieAnimationView;
import helper.AdHelper;
import adnavigation.AdsNavigator;
import plainnavigation.PlainNavigator;
import whatsapp.scan.whatscan.util.LanguageUtils;
import whatsapp.scan.whatscan.util.PreferenceStore;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The screen's integrity check refuses to open it on these machines (GUIDE.md): each test begins behind the check,
 * with the binding and the fields initViews sets after it, and drives the page as the WebView and the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatsWebActivityTest {

    @Before
    public void newUser() {
        // the store keeps the preferences of the previous test's application in a static: each test starts a new user's
        PreferenceStore.preferences = null;
    }

    private WhatsWebActivity behindTheCheck() {
        ActivityController<WhatsWebActivity> controller = Robolectric.buildActivity(WhatsWebActivity.class);
        WhatsWebActivity activity = controller.get();
        activity.binding = activity.createBinding(activity.getLayoutInflater());
        activity.setContentView(activity.binding.getRoot());
        controller.visible();
        activity.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.navigator = AdHelper.isAdsEnabled() ? new AdsNavigator(activity) : new PlainNavigator(activity);
        activity.applyThemeMode(false);
        activity.setupWebView();
        return activity;
    }

    /** The web view gets its settings and bridge, the page loads after the interstitial step; an error shows the error view, retry without network says so. */
    @Test
    public void pageLoadsThenErrorAndRetryWithoutNetwork() {
        WhatsWebActivity activity = behindTheCheck();
        ActivityWhatswebBinding screen = activity.binding;
        // the loading animation's asset name is hidden and the project has no assets: its load failure is ignored here
        ((LottieAnimationView) ((ProgressSwitchBinding) screen.loadingBinding.firstView).firstView).setFailureListener(e -> { });
        WebView webView = screen.webView;
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof WebPageClient);
        assertTrue(shadowOf(webView).getJavascriptInterface("") == activity.jsBridge);

        // what the interstitial step runs when no ad can be had
        activity.startLoading();
        activity.onBackPressed2();
        assertNotNull(shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, ((LinearLayout) screen.loadingBinding.rootGroup).getVisibility());

        WebPageClient client = (WebPageClient) shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "https://page.invalid/", null);
        client.onReceivedError(webView, request(), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "host lookup";
            }
        });
        client.onPageFinished(webView, "https://page.invalid/");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.errorView.getRoot().getVisibility());

        activity.onClick((FrameLayout) screen.errorView.retryButton);
        assertEquals(View.VISIBLE, screen.keyboardBlocked.getVisibility());
        assertEquals(activity.getString(R.string.oops_network_error), screen.toastText.getText().toString());
    }

    /** The keyboard button locks the keyboard and tells the page; after a login the toolbar's controls appear, refresh reloads the page (hidden URL + language). */
    @Test
    public void loginShowsTheControlsAndKeyboardToggles() {
        WhatsWebActivity activity = behindTheCheck();
        ActivityWhatswebBinding screen = activity.binding;
        boolean before = app.storage.AppPreferences.getInstance(activity).sticky;
        activity.onClick(screen.keyboardButton);
        assertEquals(!before, app.storage.AppPreferences.getInstance(activity).sticky);
        assertTrue(shadowOf(webView(activity)).getLastLoadedUrl()
                .contains(activity.getString(R.string.js_function_set_keyboard_able, "" + !before)));

        activity.jsBridge.checkUserLoginState(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginState.LOGIN, activity.loginState);
        assertEquals(View.VISIBLE, screen.keyboardButton.getVisibility());
        assertEquals(View.VISIBLE, screen.savedFilesButton.getVisibility());
        assertEquals(View.VISIBLE, screen.moreButton.getVisibility());

        activity.onClick(screen.refreshButton);
        assertEquals(LanguageUtils.currentLocale.getLanguage(), shadowOf(webView(activity)).getLastLoadedUrl());

        activity.onClick(screen.savedFilesButton);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("whatsapp.scan.whatscan.ui.activity.savedfiles.SavedFilesActivity", next.getComponent().getClassName());
    }

    /** The toolbar's more-menu: the dark mode goes to the page through its script and is kept for the app; the FAQ opens. */
    @Test
    public void moreMenuSwitchesDarkModeAndOpensTheFaq() {
        WhatsWebActivity activity = behindTheCheck();
        ActivityWhatswebBinding screen = activity.binding;
        activity.onClick(screen.moreButton);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_dark_mode).performClick();
        assertTrue(shadowOf(webView(activity)).getLastLoadedUrl().contains(activity.getString(R.string.js_function_enable_dark_mode)));
        assertTrue(activity.jsBridge.isSettingDark());
        assertEquals(app.storage.AppPreferences.MODE_NIGHT, app.storage.AppPreferences.getInstance(activity).nightMode);

        activity.onClick(screen.moreButton);
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_faq).performClick();
        assertEquals(WhatsWebFaqActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page's file chooser opens the picker for a result (Robolectric's WebView cannot parse the result); its full-screen video takes the screen and leaves it. */
    @Test
    public void fileChooserAndFullScreenVideo() {
        WhatsWebActivity activity = behindTheCheck();
        ActivityWhatswebBinding screen = activity.binding;
        activity.webChromeClient.onShowFileChooser(screen.webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
            }
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(168, chooser.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        assertNotNull(activity.filePathCallback);

        View video = new View(activity);
        activity.webChromeClient.onShowCustomView(video, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen.customContainer, video.getParent());
        assertEquals(View.VISIBLE, screen.customContainer.getVisibility());
        activity.webChromeClient.onHideCustomView();
        assertEquals(View.GONE, screen.customContainer.getVisibility());
        assertEquals(View.VISIBLE, screen.webView.getVisibility());
    }

    /** The page's request for the camera reaches the chrome client (the names it compares with are hidden: "") and is granted. */
    @Test
    public void pagePermissionRequestIsGranted() {
        WhatsWebActivity activity = behindTheCheck();
        String[] granted = new String[1];
        activity.webChromeClient.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://page.invalid/"); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted[0] = resources[0]; }
            public void deny() { }
        });
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, granted[0]);
    }

    private static WebView webView(WhatsWebActivity activity) {
        return activity.binding.webView;
    }

    private static WebResourceRequest request() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://page.invalid/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
