/*
 * Holds the views of one sticker item row, from its ConstraintLayout root to the download, share,
 * select and date views. The constructor takes the root once and stores it in both rootView and
 * root, so the two fields always point to the same view.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/**
 * A kept sticker of the media tab (layout item_whats_delete_media_stick).
 */
public final class StickerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final AppCompatImageView ivDownload;
  @NonNull
  public final RoundRectImageView ivImg;
  @NonNull
  public final AppCompatImageView ivSelect;
  @NonNull
  public final RoundRectImageView ivShadow;
  @NonNull
  public final AppCompatImageView ivShare;
  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * Six child views follow the root by position; the AppCompatImageViews, and likewise the two
   * RoundRectImageViews, can be swapped among themselves without a compile error.
   */
  public StickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload,
      @NonNull RoundRectImageView ivImg,
      @NonNull AppCompatImageView ivSelect,
      @NonNull RoundRectImageView ivShadow,
      @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivDownload = ivDownload;
    this.ivImg = ivImg;
    this.ivSelect = ivSelect;
    this.ivShadow = ivShadow;
    this.ivShare = ivShare;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
