/*
 * Holds the image preview screen's views as final fields, filled by a constructor that takes all
 * fifteen in declaration order and looks nothing up itself. getRoot returns the outer
 * ConstraintLayout. The pager, toolbar, arrows, shadows and Group sit side by side with no logic
 * linking them.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of R.layout.activity_image_preview. */
public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flShadowBottom;

  @NonNull
  public final FrameLayout flShadowTop;

  @NonNull
  public final FrameLayout flShare;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so hiding it can hide several of these fields at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivLast and ivNext are plain image views. The binding does not tie them to viewPager, so paging
   * on click is left to the code holding the binding.
   */
  @NonNull
  public final ImageView ivLast;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayoutCompat llToolBar;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBack, @NonNull FrameLayout flRight, @NonNull FrameLayout flShadowBottom, @NonNull FrameLayout flShadowTop, @NonNull FrameLayout flShare, @NonNull Group group, @NonNull ImageView ivAction, @NonNull ImageView ivBack, @NonNull ImageView ivLast, @NonNull ImageView ivNext, @NonNull LinearLayoutCompat llToolBar, @NonNull AppCompatTextView tvRight, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flRight = flRight;
    this.flShadowBottom = flShadowBottom;
    this.flShadowTop = flShadowTop;
    this.flShare = flShare;
    this.group = group;
    this.ivAction = ivAction;
    this.ivBack = ivBack;
    this.ivLast = ivLast;
    this.ivNext = ivNext;
    this.llToolBar = llToolBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
