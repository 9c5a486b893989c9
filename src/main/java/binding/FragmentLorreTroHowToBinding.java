/*
 * Keeps the views of the first permission panel page: the title, the content text, and the next
 * control, made of a frame with an arrow icon. Nothing is looked up here; getRoot returns the
 * ConstraintLayout, which is also reachable as root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * First page of the permission panel (layout fragment_whats_delete_how_to): what the feature does and the next button.
 */
public final class FragmentLorreTroHowToBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  /**
   * Assigned from rootView, so both fields name the same layout.
   */
  @NonNull
  public final ConstraintLayout root;
  /**
   * The next control as a FrameLayout; this class sets no listener on it.
   */
  @NonNull
  public final FrameLayout flNext;
  @NonNull
  public final AppCompatImageView icArrow;
  @NonNull
  public final AppCompatTextView tvContent;
  @NonNull
  public final AppCompatTextView tvTitle;

  public FragmentLorreTroHowToBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flNext,
      @NonNull AppCompatImageView icArrow,
      @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.flNext = flNext;
    this.icArrow = icArrow;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
