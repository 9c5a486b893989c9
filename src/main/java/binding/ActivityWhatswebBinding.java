/*
 * Binds the web-client screen on top of ScanViewBinding. The constructor hands the web view,
 * container, banner slot, error view root, loading binding and keyboard block to the base class,
 * and keeps the toolbar views here under readable names. Several arguments reach only the base
 * class, so they are read through it rather than through fields of this class.
 */
package binding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of layout activity_whatsweb (the web-client screen).
 */
public final class ActivityWhatswebBinding extends ScanViewBinding {
    @NonNull
    public final FrameLayout backButton;
    @NonNull
    public final IncludeTitleBinding errorView;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView helpButton;
    @NonNull
    public final ImageView keyboardButton;
    @NonNull
    public final ImageView refreshButton;
    @NonNull
    public final ImageView savedFilesButton;
    @NonNull
    public final ImageView moreButton;
    @NonNull
    public final LinearLayout keyboardBlocked;
    @NonNull
    public final ConstraintLayout toolBar;
    @NonNull
    public final ToastOrLoadingBinding loadingBinding;
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView toastText;

    public ActivityWhatswebBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBack, @NonNull FrameLayout flContainer,
                                   @NonNull IncludeTitleBinding errorView, @NonNull ImageView ivBack, @NonNull ImageView ivHelp2,
                                   @NonNull ImageView ivKeyboard, @NonNull ImageView ivRefresh, @NonNull ImageView ivSavedFiles,
                                   @NonNull ImageView ivSettingMore, @NonNull LinearLayout keyboardBlocked, @NonNull LinearLayout llBannerAd,
                                   @NonNull ConstraintLayout llToolBar, @NonNull ToastOrLoadingBinding loadingBinding,
                                   @NonNull LinearLayoutCompat reWeb, @NonNull TextView tvTitle, @NonNull TextView tvToast,
                                   @NonNull WebView webView, @NonNull RelativeLayout root) {
        // The base class gets the parameter named root as its root, and gets errorView only as its
        // root view. The nested errorView binding itself is kept below, so both the view and the
        // binding stay reachable.
        super(root, webView, flContainer, llBannerAd, errorView.getRoot(), loadingBinding, keyboardBlocked);
        this.backButton = flBack;
        this.errorView = errorView;
        this.backIcon = ivBack;
        this.helpButton = ivHelp2;
        this.keyboardButton = ivKeyboard;
        this.refreshButton = ivRefresh;
        this.savedFilesButton = ivSavedFiles;
        this.moreButton = ivSettingMore;
        // keyboardBlocked and loadingBinding are given to the base class and also kept here, so
        // the same objects are reachable by either route.
        this.keyboardBlocked = keyboardBlocked;
        this.toolBar = llToolBar;
        this.loadingBinding = loadingBinding;
        this.contentLayout = reWeb;
        this.titleText = tvTitle;
        this.toastText = tvToast;
    }
}
