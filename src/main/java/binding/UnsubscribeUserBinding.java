/*
 * Holds the gate dialog's three views beneath its LinearLayoutCompat root. The constructor stores
 * them once, and they are never replaced because every field is final.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The first-run gate dialog (layout dialog_whats_delete_unsub_user): unlock once by watching an ad, or go premium.
 */
public final class UnsubscribeUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;
  @NonNull
  public final FrameLayout flUnLockOnce;
  @NonNull
  public final ImageView icAdLabel;
  @NonNull
  public final AppCompatTextView tvGetPremium;

  /**
   * Each argument has a different view type, so passing them out of order fails to compile.
   */
  public UnsubscribeUserBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout flUnLockOnce,
      @NonNull ImageView icAdLabel, @NonNull AppCompatTextView tvGetPremium) {
    this.rootView = rootView;
    this.flUnLockOnce = flUnLockOnce;
    this.icAdLabel = icAdLabel;
    this.tvGetPremium = tvGetPremium;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the rootView stored at construction.
    return rootView;
  }
}
