/*
 * Holds the web screen's toolbar views and its nested loading binding as final fields set by the
 * constructor, and returns the outer RelativeLayout from getRoot. Only rootView carries @NonNull;
 * the other fields are unannotated, so nothing here declares whether they may be null.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_debug_whats_web_loading: the web screen's toolbar and its loading view, for preview.
 */
public final class ActivityDebugWhatsWebLoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    public final FrameLayout flBack;
    public final ImageView ivBack;
    public final ImageView ivHelp;
    public final ImageView ivKeyboard;
    public final ImageView ivRefresh;
    public final ImageView ivSavedFiles;
    public final ImageView ivSettingMore;
    public final ConstraintLayout llToolBar;
    /**
     * A nested ToastOrLoadingBinding rather than a view; its views are reached through its own
     * fields.
     */
    public final ToastOrLoadingBinding progress;
    public final LinearLayoutCompat reWeb;
    public final TextView tvTitle;
    /**
     * A second RelativeLayout stored apart from rootView. getRoot never returns it, and the
     * constructor does not require the two to be the same object.
     */
    public final RelativeLayout root;

    public ActivityDebugWhatsWebLoadingBinding(@NonNull RelativeLayout rootView, FrameLayout flBack, ImageView ivBack, ImageView ivHelp,
                                               ImageView ivKeyboard, ImageView ivRefresh, ImageView ivSavedFiles,
                                               ImageView ivSettingMore, ConstraintLayout llToolBar, ToastOrLoadingBinding progress,
                                               LinearLayoutCompat reWeb, TextView tvTitle, RelativeLayout root) {
        this.rootView = rootView;
        this.flBack = flBack;
        this.ivBack = ivBack;
        this.ivHelp = ivHelp;
        this.ivKeyboard = ivKeyboard;
        this.ivRefresh = ivRefresh;
        this.ivSavedFiles = ivSavedFiles;
        this.ivSettingMore = ivSettingMore;
        this.llToolBar = llToolBar;
        this.progress = progress;
        this.reWeb = reWeb;
        this.tvTitle = tvTitle;
        this.root = root;
    }

    /**
     * Returns rootView, not root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
