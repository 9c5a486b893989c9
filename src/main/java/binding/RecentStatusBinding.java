/*
 * Holds direct references to the views of the recent-status screen, rooted in a
 * LinearLayoutCompat. Each field is final and is set once by the constructor from its matching
 * argument, so nothing here inflates or finds views. The root is the only view that getRoot
 * exposes; every other view is reached through its own field.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/** View binding of R.layout.activity_recent_status. */
public final class RecentStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * clPermission and clRoot are FrameLayouts, not ConstraintLayouts, so only FrameLayout methods
   * apply to them without a cast.
   */
  @NonNull
  public final FrameLayout clPermission;

  @NonNull
  public final FrameLayout clRoot;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flHolder;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final AppCompatImageView ivHowTo;

  @NonNull
  public final AppCompatImageView ivWhatsapp;

  /**
   * A plain LinearLayout, unlike the LinearLayoutCompat used for the root and for llBottom.
   */
  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final LinearLayoutCompat llBottom;

  /**
   * The tab strip; nothing in this class links it to viewPager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Sixteen views bind by position, and seven of them are FrameLayouts, so putting those seven in
   * the wrong order compiles without any warning.
   */
  public RecentStatusBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout clPermission, @NonNull FrameLayout clRoot, @NonNull FrameLayout flBack, @NonNull FrameLayout flDownload, @NonNull FrameLayout flHolder, @NonNull FrameLayout flShadow, @NonNull FrameLayout flShare, @NonNull AppCompatImageView ivAction, @NonNull AppCompatImageView ivHowTo, @NonNull AppCompatImageView ivWhatsapp, @NonNull LinearLayout llBannerAd, @NonNull LinearLayoutCompat llBottom, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clPermission = clPermission;
    this.clRoot = clRoot;
    this.flBack = flBack;
    this.flDownload = flDownload;
    this.flHolder = flHolder;
    this.flShadow = flShadow;
    this.flShare = flShare;
    this.ivAction = ivAction;
    this.ivHowTo = ivHowTo;
    this.ivWhatsapp = ivWhatsapp;
    this.llBannerAd = llBannerAd;
    this.llBottom = llBottom;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
