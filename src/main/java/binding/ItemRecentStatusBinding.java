/*
 * Holds the views of one status cell: an image with border and shadow layers, a play icon, an edit
 * icon, and download and share controls. The constructor stores nine views without checks, and
 * getRoot returns the ConstraintLayout root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/** View binding of R.layout.item_recent_status. */
public final class ItemRecentStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RoundRectImageView ivImg;

  /**
   * The fields ivImg, ivImgBorder and ivShadow are three separate RoundRectImageView instances, so
   * each layer's drawable and visibility are set independently.
   */
  @NonNull
  public final RoundRectImageView ivImgBorder;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundRectImageView ivShadow;

  public ItemRecentStatusBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flDownload, @NonNull FrameLayout flShare, @NonNull ImageView ivDownload, @NonNull ImageView ivEdit, @NonNull RoundRectImageView ivImg, @NonNull RoundRectImageView ivImgBorder, @NonNull ImageView ivPlay, @NonNull RoundRectImageView ivShadow) {
    this.rootView = rootView;
    this.flDownload = flDownload;
    this.flShare = flShare;
    this.ivDownload = ivDownload;
    this.ivEdit = ivEdit;
    this.ivImg = ivImg;
    this.ivImgBorder = ivImgBorder;
    this.ivPlay = ivPlay;
    this.ivShadow = ivShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
