/*
 * Stores the views of the exit offer dialog exactly as its builder passes them and exposes the
 * outer FrameLayout through getRoot. There is no root alias here, so rootView is the only handle
 * to the dialog's outer frame.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The exit offer (layout dialog_exit_be_spied_on): the dimmed full-screen frame and its content.
 */
public final class DialogExitBeSpiedOnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  /**
   * A second FrameLayout, passed in separately from rootView; it is not the dialog root.
   */
  @NonNull
  public final FrameLayout flUnLockOnce;
  @NonNull
  public final ImageView icAdLabel;
  /**
   * The content layout, a LinearLayoutCompat. getRoot does not return it; it returns rootView.
   */
  @NonNull
  public final LinearLayoutCompat llRoot;
  @NonNull
  public final TextView tvTipContent;

  public DialogExitBeSpiedOnBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flUnLockOnce,
      @NonNull ImageView icAdLabel, @NonNull LinearLayoutCompat llRoot,
      @NonNull TextView tvTipContent) {
    this.rootView = rootView;
    this.flUnLockOnce = flUnLockOnce;
    this.icAdLabel = icAdLabel;
    this.llRoot = llRoot;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
