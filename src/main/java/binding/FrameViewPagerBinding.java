/*
 * Holds the views of a frame-rooted layout whose list is a RecyclerViewAtViewPager2 rather than a
 * plain RecyclerView. clParent is kept as contentLayout and viewPagerRecyclerView as
 * viewPagerList. The constructor only stores references, and getRoot returns the FrameLayout.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import whatsapp.scan.whatscan.view.RecyclerViewAtViewPager2;

public final class FrameViewPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerViewAtViewPager2 viewPagerList;

  public FrameViewPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clParent,
      @NonNull RecyclerViewAtViewPager2 viewPagerRecyclerView) {
    this.rootView = rootView;
    this.contentLayout = clParent;
    this.viewPagerList = viewPagerRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
