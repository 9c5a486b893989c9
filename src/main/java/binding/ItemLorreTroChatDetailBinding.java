/*
 * Holds the views of one message bubble in a chat detail list, all within a FrameLayout. These are
 * a content text and a date inside a message layout, a corner image, a delete-tag icon and a
 * selection overlay. The constructor stores the eight views as given and copies the root into both
 * rootView and root, and getRoot returns that root.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A message bubble of the chat detail (layout item_whats_delete_chat_detail_chat).
 */
public final class ItemLorreTroChatDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final FrameLayout root;
  /**
   * A ConstraintLayout Barrier is a helper that draws nothing. It lines up with the farthest edge
   * of the views it references, so other views can be constrained past whichever of them is
   * widest.
   */
  @NonNull
  public final Barrier barrier;
  @NonNull
  public final FrameLayout flSelectShadow;
  @NonNull
  public final AppCompatImageView icDeleteTag;
  @NonNull
  public final AppCompatImageView ivCorner;
  @NonNull
  public final ConstraintLayout reMessage;
  @NonNull
  public final AppCompatTextView tvChatContent;
  @NonNull
  public final AppCompatTextView tvDate;

  public ItemLorreTroChatDetailBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier,
      @NonNull FrameLayout flSelectShadow,
      @NonNull AppCompatImageView icDeleteTag,
      @NonNull AppCompatImageView ivCorner,
      @NonNull ConstraintLayout reMessage,
      @NonNull AppCompatTextView tvChatContent,
      @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.root = rootView;
    this.barrier = barrier;
    this.flSelectShadow = flSelectShadow;
    this.icDeleteTag = icDeleteTag;
    this.ivCorner = ivCorner;
    this.reMessage = reMessage;
    this.tvChatContent = tvChatContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
