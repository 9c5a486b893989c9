/*
 * Holds the spied-on screen's views as final fields handed to the constructor, with the shared
 * title bar as a nested IncludeTitleBinding. The binding looks up no views itself, so whoever
 * builds it must find each one. getRoot gives back the outer ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The "being spied on" screen (layout activity_being_spied_on): the guide with its tabs, and the locked panel.
 */
public final class ActivityBeingSpiedOnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clBeingSpied;
  /**
   * A nested binding, not a view; its own getRoot gives the title bar's root view.
   */
  @NonNull
  public final IncludeTitleBinding commonTitle;
  @NonNull
  public final FrameLayout flUnLockOnce;
  @NonNull
  public final ImageView icAdLabel;
  @NonNull
  public final FrameLayout llVideoAd;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView tvTipContent;
  @NonNull
  public final ViewPager2 viewPager;

  public ActivityBeingSpiedOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBeingSpied, @NonNull IncludeTitleBinding commonTitle,
      @NonNull FrameLayout flUnLockOnce, @NonNull ImageView icAdLabel,
      @NonNull FrameLayout llVideoAd, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTipContent, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clBeingSpied = clBeingSpied;
    this.commonTitle = commonTitle;
    this.flUnLockOnce = flUnLockOnce;
    this.icAdLabel = icAdLabel;
    this.llVideoAd = llVideoAd;
    this.tabLayout = tabLayout;
    this.tvTipContent = tvTipContent;
    this.viewPager = viewPager;
  }

  /**
   * Returns rootView, the outermost layout, not clBeingSpied, which is kept in a separate field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
