/*
 * Holds the views of one screen built around a tab strip and two ViewPager2 pagers, one of them
 * named for the state without permission. It also holds a top bar with back, share, delete and
 * edit controls, a bottom bar, a menu row and a banner container. The root LinearLayoutCompat is
 * stored as both rootView and root, and getRoot returns it. The constructor takes eighteen views
 * and only stores them: no tab-to-pager linking or switching between the pagers is done here.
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

/**
 * The deleted-messages hub (layout activity_lorretro): toolbar, the Messages/Media tabs, the permission pages, the banner slot.
 */
public final class LorreTroBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;
  @NonNull
  public final LinearLayoutCompat root;
  /**
   * Despite the cl prefix, this field is typed FrameLayout, so ConstraintLayout methods do not
   * apply to it.
   */
  @NonNull
  public final FrameLayout clRoot;
  @NonNull
  public final FrameLayout flBack;
  @NonNull
  public final FrameLayout flDelete;
  @NonNull
  public final FrameLayout flShadow;
  @NonNull
  public final FrameLayout flShare;
  @NonNull
  public final AppCompatImageView icEdit;
  @NonNull
  public final AppCompatImageView ivAction;
  @NonNull
  public final AppCompatImageView ivShare;
  @NonNull
  public final LinearLayout llBannerAd;
  @NonNull
  public final LinearLayoutCompat llBottom;
  @NonNull
  public final LinearLayoutCompat llMenu;
  @NonNull
  public final LinearLayoutCompat llPermission;
  @NonNull
  public final LinearLayoutCompat llLorreTro;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView tvTitle;
  /**
   * The two pagers are held as separate fields; which one is visible, and which adapter each one
   * gets, is not decided in this class.
   */
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final ViewPager2 viewPagerNoPermission;

  public LorreTroBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout clRoot,
      @NonNull FrameLayout flBack,
      @NonNull FrameLayout flDelete,
      @NonNull FrameLayout flShadow,
      @NonNull FrameLayout flShare,
      @NonNull AppCompatImageView icEdit,
      @NonNull AppCompatImageView ivAction,
      @NonNull AppCompatImageView ivShare,
      @NonNull LinearLayout llBannerAd,
      @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llMenu,
      @NonNull LinearLayoutCompat llPermission,
      @NonNull LinearLayoutCompat llLorreTro,
      @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager,
      @NonNull ViewPager2 viewPagerNoPermission) {
    this.rootView = rootView;
    // root gets the same reference as rootView, so code may use either name.
    this.root = rootView;
    this.clRoot = clRoot;
    this.flBack = flBack;
    this.flDelete = flDelete;
    this.flShadow = flShadow;
    this.flShare = flShare;
    this.icEdit = icEdit;
    this.ivAction = ivAction;
    this.ivShare = ivShare;
    this.llBannerAd = llBannerAd;
    this.llBottom = llBottom;
    this.llMenu = llMenu;
    this.llPermission = llPermission;
    this.llLorreTro = llLorreTro;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewPagerNoPermission = viewPagerNoPermission;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
