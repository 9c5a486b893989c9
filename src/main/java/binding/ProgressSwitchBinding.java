/*
 * Lets one class bind two layouts whose roots differ in type. The root and two child views are
 * stored as Object, only the ProgressBar is typed, and kind records which root type was passed.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ProgressSwitchBinding implements ViewBinding {
  @NonNull
  public final Object rootGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Object firstView;

  @NonNull
  public final Object secondView;

  // Selects the root view type returned by getRoot()
  public final int kind;

  public ProgressSwitchBinding(@NonNull ViewGroup anchor, @NonNull View loginContent,
      @NonNull View scrollView, @NonNull ProgressBar progress, int duplicateParentStateBinding) {
    this.kind = duplicateParentStateBinding;
    this.rootGroup = anchor;
    this.firstView = loginContent;
    this.secondView = scrollView;
    this.progressBar = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    // kind 0 casts the root to ConstraintLayout and any other value casts it to NestedScrollView.
    // kind must therefore match the root passed in, or this cast throws ClassCastException;
    // ToastOrLoadingBinding.bind passes 1 with a scroll view.
    switch (kind) {
      case 0:
       return (ConstraintLayout) rootGroup;
      default: return (NestedScrollView) rootGroup;
    }
  }
}
