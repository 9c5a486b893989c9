/*
 * View contract for the scan screen. It declares operations for loading and login state, the QR
 * code, web-view and progress visibility, error and status display, file choosing and navigation.
 * It also exposes its binding, host activity and presenter. showConfirmDialog, setWebPageVisible,
 * setProgressVisible and setEncryptedFlag match the calls the helpers in this package make on
 * presenter.host.
 */
package app.qrscan.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import app.dialogs.ScanState;
import host.ActivityHolder;
import binding.ScanViewBinding;
import navigation.Navigator;
import whatsapp.scan.whatscan.ui.activity.whatsweb.LoginState;

public interface WebScanView extends ActivityHolder {
    boolean isLoading();


    void saveSession(String accessToken);

    boolean isLoggedIn();
    ScanState getScanState();
    Navigator getNavigator();
    void loadUrl2(String url);
    void showMessageRes(int resId, boolean isToast);
    void setWebViewVisible(boolean visible, boolean isInit);

    void refreshQrCode();

    void setShowBanner(boolean visible);

    boolean isNightMode();

    void setErrorCode(int errorCode);

    void resetQrCode();

    void setTorchOn(boolean isOpen);

    void onBackPressed2();

    void setWebPageVisible(boolean visible);

    /**
     * KeyboardModeRunnable passes true after it sets soft-input mode 32, and false after it
     * restores mode 16.
     */
    void setEncryptedFlag(boolean resize);

    void onNetworkChanged();

    void openFileChooser(ValueCallback<Uri[]> callback, Intent intent);

    void setProgressVisible(boolean visible);

    void reload();

    void showNoInternet();

    void hideQrCode();

    void showQrCode();

    void setScanEnabled(boolean enabled);

    void setLoginState(LoginState loginState);

    /**
     * ViewActionRunnable calls this method for kind 0, and calls resetQrCode for any other kind.
     */
    void onLoginSuccess();

    void setLoading(boolean loading);

    void showStatusText(String text);

    void hideLoadingView();

    ScanViewBinding getBinding();

    WebBridge getPresenter();

    /**
     * Callers here pass the follow-up action with the dialog text, such as
     * DelayedOpenFileRunnable, OpenFileRunnable or a PostRunnable.
     */
    void showConfirmDialog(String origin, Runnable r);

    androidx.fragment.app.FragmentActivity getHostActivity();

    void onCancel();
}
