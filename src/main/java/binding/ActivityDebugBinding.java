/*
 * Stores the debug menu's views, all passed in and none looked up here, and exposes the outer
 * ConstraintLayout as the ViewBinding root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The debug menu (layout activity_debug): the settings frame, the toolbar, the top banner and the anchor view
 * of the guides and popups.
 */
public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final FrameLayout flSetting;
  @NonNull
  public final Toolbar toolbar;
  /**
   * topToast and tvToast are separate fields, and the binding keeps no link between them.
   */
  @NonNull
  public final LinearLayout topToast;
  @NonNull
  public final TextView tvToast;
  /**
   * Typed as a plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View viewTaget;

  public ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSetting,
      @NonNull Toolbar toolbar, @NonNull LinearLayout topToast, @NonNull TextView tvToast,
      @NonNull View viewTaget) {
    this.rootView = rootView;
    this.flSetting = flSetting;
    this.toolbar = toolbar;
    this.topToast = topToast;
    this.tvToast = tvToast;
    this.viewTaget = viewTaget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
