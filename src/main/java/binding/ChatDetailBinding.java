/*
 * Holds direct references to the views of the chat detail screen so callers reach them without
 * lookups. It does no inflation or id lookup of its own, so whoever builds it must supply every
 * view. The constructor stores each argument once, and getRoot hands back the outer
 * LinearLayoutCompat that a host attaches as its content.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The chat detail of the deleted-messages feature (layout activity_whats_delete_chat_detail): title bar with the "deleted only" filter, the messages, the floating date label and the actions of the select mode.
 */
public final class ChatDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;
  @NonNull
  public final LinearLayoutCompat root;
  @NonNull
  public final FrameLayout flBack;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final CheckBox filterCheck;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final FrameLayout dateContainer;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final LinearLayout llActions;
  @NonNull
  public final TextView tvMarkDeleted;
  @NonNull
  public final TextView tvMarkUndeleted;
  @NonNull
  public final TextView tvDelete;

  public ChatDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout flBack,
      @NonNull TextView tvTitle,
      @NonNull CheckBox filterCheck,
      @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout dateContainer,
      @NonNull TextView dateText,
      @NonNull LinearLayout llActions,
      @NonNull TextView tvMarkDeleted,
      @NonNull TextView tvMarkUndeleted,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    // root is assigned from the rootView parameter, not from an argument of its own, so the two
    // fields can never differ.
    this.root = rootView;
    this.flBack = flBack;
    this.tvTitle = tvTitle;
    this.filterCheck = filterCheck;
    this.recyclerView = recyclerView;
    this.dateContainer = dateContainer;
    this.dateText = dateText;
    this.llActions = llActions;
    this.tvMarkDeleted = tvMarkDeleted;
    this.tvMarkUndeleted = tvMarkUndeleted;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
