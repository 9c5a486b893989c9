package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.google.android.ump.ConsentForm;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import ads3.BannerManager;
import ads3.NativeAdManager;
import app.logging.Logger2;
import consent.ConsentManager;

/**
 * The app's view and event helpers: child-view look-up for the hand-written bindings, event logging
 * (to the app's logger), collection checks, the storage-access intents of Android 11 and later, and
 * the hand-over of loaded ad views into their containers.
 */
public final class ViewUtils {

    /** Preferences of the start-up flags (set by FlutterBootstrap). */
    public static SharedPreferences preferences;

    /** The stored start-up flag, -1 until it is known. */
    public static int buFlag;

    private static final String EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    private static final String PRIMARY_VOLUME = "primary:";
    private static final String MEDIA_FOLDER = "Android/media/com.whatsapp/WhatsApp/Media";
    private static final String STATUS_FOLDER = MEDIA_FOLDER + "/.Statuses";

    private static final Set<String> loggedOnce = new HashSet<>();

    private ViewUtils() {
    }

    // ---- view look-up -------------------------------------------------------------------------

    /** Finds a descendant of {@code rootView} (not the root itself) with the given id, or null. */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findViewOrNull(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    // ---- event logging ------------------------------------------------------------------------

    public static void logEvent(Context context, String category, String action) {
        Logger2.getInstance().log("event " + category + " " + action);
    }

    public static void reportEvent(Context context, String category, String action) {
        logEvent(context, category, action);
    }

    public static void trackEvent(Context context, String category, String action) {
        logEvent(context, category, action);
    }

    public static void report(Context context, String category, String action) {
        logEvent(context, category, action);
    }

    public static void logEventWithValue(Context context, String event, String value) {
        logEvent(context, event, value);
    }

    public static void logScreen(Context context, String screen, String action) {
        logEvent(context, screen, action);
    }

    public static void logPageView(Context context, String page, String action) {
        logEvent(context, page, action);
    }

    public static void logAction(Context context, String action) {
        logEvent(context, action, "");
    }

    public static void logPurchaseClick(Context context, String source) {
        logEvent(context, "purchase_click", source);
    }

    /** Logs {@code event} the first time it is met in this process only. */
    public static void logEventOnce(Context context, String event) {
        synchronized (loggedOnce) {
            if (!loggedOnce.add(event)) {
                return;
            }
        }
        logEvent(context, event, "");
    }

    public static void logEventWithParams(Context context, String event, String[] keys, String[] values) {
        StringBuilder params = new StringBuilder();
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                params.append(", ");
            }
            params.append(keys[i]).append('=').append(values[i]);
        }
        logEvent(context, event, params.toString());
    }

    public static void trackScreen(Activity activity) {
        logEvent(activity, "screen", activity.getClass().getSimpleName());
    }

    public static void reportError(Context context, Throwable throwable) {
        Logger2.getInstance().logError(throwable);
    }

    /** Shown/alert/link calls that the screens make at load time with an event pair: recorded as events. */
    public static void showMessage(Activity activity, String category, String action) {
        logEvent(activity, category, action);
    }

    public static void showAlert(Activity activity, String category, String action) {
        logEvent(activity, category, action);
    }

    public static void openLink(Context context, String category, String action) {
        logEvent(context, category, action);
    }

    public static boolean isActive(Context context) {
        return context != null;
    }

    // ---- collections --------------------------------------------------------------------------

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    // ---- messages and dialogs -----------------------------------------------------------------

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the consent (privacy) form once it has been loaded. */
    public static void showPrivacyDialog(Activity activity) {
        ConsentForm form = ConsentManager.getInstance().consentForm;
        if (form != null) {
            form.show(activity, formError -> {
                if (formError != null) {
                    Logger2.getInstance().log("consent form: " + formError);
                }
            });
        }
    }

    // ---- storage access (Android 11 and later) ------------------------------------------------

    /** The status folder, relative to the primary volume. */
    public static String getAccessTarget() {
        return STATUS_FOLDER;
    }

    public static Intent createAccessIntent(Activity activity, String folder) {
        return buildOpenTreeIntent(folder);
    }

    /** The media folder, relative to the primary volume. */
    public static String getTreeUriString() {
        return MEDIA_FOLDER;
    }

    public static Intent buildTreeIntent(Activity activity, String folder) {
        return buildOpenTreeIntent(folder);
    }

    /** The end of a tree uri granted on the status folder. */
    public static String statusFolderSuffix() {
        return Uri.encode(PRIMARY_VOLUME + STATUS_FOLDER);
    }

    private static Intent buildOpenTreeIntent(String folder) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        Uri initial = DocumentsContract.buildDocumentUri(EXTERNAL_STORAGE_AUTHORITY, PRIMARY_VOLUME + folder);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initial);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        return intent;
    }

    // ---- ads ----------------------------------------------------------------------------------

    /** The ad-order override handed to AdLoader2 for a screen: none, so the configured order is used. */
    public static String getAdScene(Context context) {
        return null;
    }

    public static String shouldShowNewCache(Context context) {
        return getAdScene(context);
    }

    public static String getAdPlacement(Context context) {
        return getAdScene(context);
    }

    public static String getRegion(Context context) {
        return getAdScene(context);
    }

    public static String getRootView(Context context) {
        return getAdScene(context);
    }

    /** Moves the loaded banner into {@code container}; true when there was one to show. */
    public static boolean shouldShowView(Activity activity, ViewGroup container) {
        BannerManager manager = BannerManager.getInstance();
        View view = manager.adView != null ? manager.adView : manager.placeholderView;
        return attach(view, container);
    }

    public static boolean populateAd(Activity activity, ViewGroup container) {
        return shouldShowView(activity, container);
    }

    /** Hands a banner that arrived meanwhile to the screen's listener. */
    public static void updateState(Activity activity) {
        BannerManager manager = BannerManager.getInstance();
        if (manager.hasAdView() && manager.listener != null) {
            manager.listener.onAdLoaded();
        }
    }

    public static boolean canLoadAds() {
        return NativeAdManager.getInstance().hasAdView();
    }

    /** Moves the loaded native ad into {@code container}; true when there was one to show. */
    public static boolean showNativeAd(Activity activity, ViewGroup container, int layoutRes, boolean small) {
        NativeAdManager manager = NativeAdManager.getInstance();
        View view = manager.adView != null ? manager.adView : manager.containerView;
        return attach(view, container);
    }

    public static void showAdView(Activity activity, ViewGroup container) {
        showNativeAd(activity, container, 0, false);
    }

    public static void attachAdView(Activity activity, ViewGroup container) {
        showNativeAd(activity, container, 0, false);
    }

    /** Releases the native ad of the screen being left. */
    public static void prepareReturn(Activity activity) {
        NativeAdManager.getInstance().detachContainer();
        NativeAdManager.getInstance().release(activity);
    }

    public static void prepareFirstLaunch(Activity activity) {
        prepareReturn(activity);
    }

    private static boolean attach(View view, ViewGroup container) {
        if (view == null || container == null) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
        return true;
    }
}
