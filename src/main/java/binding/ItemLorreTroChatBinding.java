/*
 * Keeps the views of one chat row so that a list can fill them in: an avatar image, a group name,
 * the last message, a time, an unread-count label and a divider line. The root is published both
 * as rootView and as root, pointing at the same ConstraintLayout, and getRoot returns it.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/**
 * A row of the chat list (layout item_whats_delete_chat).
 */
public final class ItemLorreTroChatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final RoundRectImageView ivHeader;
  @NonNull
  public final TextView tvGroupName;
  @NonNull
  public final TextView tvMessage;
  @NonNull
  public final TextView tvTime;
  @NonNull
  public final TextView tvUnreadCount;
  /**
   * This field is typed as a plain View, so only base View methods apply to it without a cast.
   */
  @NonNull
  public final View viewLine;

  public ItemLorreTroChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView ivHeader,
      @NonNull TextView tvGroupName,
      @NonNull TextView tvMessage,
      @NonNull TextView tvTime,
      @NonNull TextView tvUnreadCount,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivHeader = ivHeader;
    this.tvGroupName = tvGroupName;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
    this.tvUnreadCount = tvUnreadCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
