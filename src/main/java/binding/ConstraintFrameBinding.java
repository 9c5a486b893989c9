/*
 * Holds direct references to the views of a layout whose ConstraintLayout root contains a
 * FrameLayout and a nested ActivityGuideBinding. getRoot hands back that root for attaching.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActivityGuideBinding nestedBinding;

  @NonNull
  public final FrameLayout frameLayout;

  public ConstraintFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ActivityGuideBinding localAdStub) {
    this.rootView = rootView;
    // The nested binding arrives already built from the localAdStub argument; this class neither
    // creates nor inflates it.
    this.nestedBinding = localAdStub;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
