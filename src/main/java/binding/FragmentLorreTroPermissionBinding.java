/*
 * Keeps the views of the second permission panel page: a storage row and a notification-access
 * row, each with an icon, a text and a toggle image, plus the next control and a message bar at
 * the top. The constructor stores each view as passed and aliases rootView as root; getRoot
 * returns that ConstraintLayout. How the toggles and the message change is decided by the page
 * using the binding.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Second page of the permission panel (layout fragment_whats_delete_permission): the storage and notification-access rows and the next button.
 */
public final class FragmentLorreTroPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout root;
  /**
   * Row container for notification access; clStorage below is its storage counterpart.
   */
  @NonNull
  public final ConstraintLayout clNotification;
  @NonNull
  public final ConstraintLayout clStorage;
  @NonNull
  public final FrameLayout flNext;
  @NonNull
  public final AppCompatImageView ivNext;
  /**
   * The toggle images are plain AppCompatImageViews. This class holds no checked state, so
   * whichever image is shown is set from outside.
   */
  @NonNull
  public final AppCompatImageView ivNotificationToggle;
  @NonNull
  public final AppCompatImageView ivPermissionNotification;
  @NonNull
  public final AppCompatImageView ivPermissionStorage;
  @NonNull
  public final AppCompatImageView ivStorageToggle;
  /**
   * A LinearLayout that, with its text tvToast, forms a message bar inside the layout; it is a
   * view, not an android.widget.Toast.
   */
  @NonNull
  public final LinearLayout topToast;
  @NonNull
  public final AppCompatTextView tvNotification;
  @NonNull
  public final AppCompatTextView tvStorage;
  @NonNull
  public final TextView tvToast;

  /**
   * Five image views of one type arrive by position: next, notification toggle, notification icon,
   * storage icon, storage toggle. Swapping two compiles without error.
   */
  public FragmentLorreTroPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNotification,
      @NonNull ConstraintLayout clStorage,
      @NonNull FrameLayout flNext,
      @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivNotificationToggle,
      @NonNull AppCompatImageView ivPermissionNotification,
      @NonNull AppCompatImageView ivPermissionStorage,
      @NonNull AppCompatImageView ivStorageToggle,
      @NonNull LinearLayout topToast,
      @NonNull AppCompatTextView tvNotification,
      @NonNull AppCompatTextView tvStorage,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.root = rootView;
    this.clNotification = clNotification;
    this.clStorage = clStorage;
    this.flNext = flNext;
    this.ivNext = ivNext;
    this.ivNotificationToggle = ivNotificationToggle;
    this.ivPermissionNotification = ivPermissionNotification;
    this.ivPermissionStorage = ivPermissionStorage;
    this.ivStorageToggle = ivStorageToggle;
    this.topToast = topToast;
    this.tvNotification = tvNotification;
    this.tvStorage = tvStorage;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
