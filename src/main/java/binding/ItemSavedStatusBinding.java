/*
 * Holds the views of one saved status cell: picture and shadow layers, play, select and delete
 * icons, and delete and share frames. The root field is both the stored root and what getRoot
 * returns. The set of fields matches ItemSavedFilesImgBinding, except that ivSelect stands where
 * that class has ivEdit.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/** View binding of R.layout.item_saved_status. */
public final class ItemSavedStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RoundRectImageView ivImg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RoundRectImageView ivShadow;

  public ItemSavedStatusBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flDelete, @NonNull FrameLayout flShare, @NonNull ImageView ivDelete, @NonNull ImageView ivSelect, @NonNull RoundRectImageView ivImg, @NonNull ImageView ivPlay, @NonNull RoundRectImageView ivShadow) {
    this.root = root;
    this.flDelete = flDelete;
    this.flShare = flShare;
    this.ivDelete = ivDelete;
    this.ivSelect = ivSelect;
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.ivShadow = ivShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
