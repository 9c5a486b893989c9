/*
 * Holds the exit dialog's root layout, its banner ad slot and its exit text, all passed to the
 * constructor, and returns the root from getRoot.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.dialog_app_exit. */
public final class AppExitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayoutCompat, unlike the plain LinearLayout root.
   */
  @NonNull
  public final LinearLayoutCompat llBannerAd;

  @NonNull
  public final TextView tvExit;

  public AppExitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat llBannerAd, @NonNull TextView tvExit) {
    this.rootView = rootView;
    this.llBannerAd = llBannerAd;
    this.tvExit = tvExit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
