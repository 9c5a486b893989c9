/*
 * Holds the views of a layout whose FrameLayout root wraps a ConstraintLayout and a RecyclerView,
 * letting list code reach the RecyclerView directly. The constructor stores the references it is
 * given without any lookup, and getRoot returns the FrameLayout for attaching.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerList;

  public FrameRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
