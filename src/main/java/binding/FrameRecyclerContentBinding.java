/*
 * Exposes a FrameLayout root, a ConstraintLayout taken from the clParent argument, and a
 * RecyclerView taken from recyclerView. Nothing is looked up here: callers pass views already
 * found, and getRoot returns the frame.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  public FrameRecyclerContentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = clParent;
    this.recyclerList = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
