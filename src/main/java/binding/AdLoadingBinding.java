/*
 * Holds the ad loading dialog's views as final fields set by the constructor: a progress bar, a
 * failure icon, title and content texts, a retry text and a close icon. getRoot returns the outer
 * ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The ad loading dialog (layout dialog_ad_loading). */
public final class AdLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final LinearLayoutCompat llRoot;

  /**
   * pbLoading and ivFailed are separate views, and the binding does not switch between them.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvContent;

  /**
   * A TextView, not a Button; click handling is set by whoever holds the binding.
   */
  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  public AdLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFailed, @NonNull LinearLayoutCompat llRoot, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvContent, @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFailed = ivFailed;
    this.llRoot = llRoot;
    this.pbLoading = pbLoading;
    this.tvContent = tvContent;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
