/*
 * Holds the status saver home screen's views as final fields handed to the constructor. They are
 * two cards, each paired by name with an icon and a title, the shared title bar as a nested
 * binding, a banner slot and a toast row. getRoot returns the outer LinearLayoutCompat.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.activity_status_saver_home. */
public final class ActivityStatusSaverHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cvRecentStatus;

  @NonNull
  public final CardView cvSavedStatus;

  /**
   * A nested binding, not a view; its getRoot gives the included title bar.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivRecentIcon;

  @NonNull
  public final ImageView ivSavedIcon;

  @NonNull
  public final LinearLayout llBannerAd;

  /**
   * topToast and tvToast are stored independently, and the binding keeps no link between them, so
   * showing a message is left to the caller.
   */
  @NonNull
  public final LinearLayout topToast;

  @NonNull
  public final TextView tvRecentTitle;

  @NonNull
  public final TextView tvSavedTitle;

  @NonNull
  public final TextView tvToast;

  public ActivityStatusSaverHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView cvRecentStatus, @NonNull CardView cvSavedStatus, @NonNull IncludeTitleBinding includeTitle, @NonNull ImageView ivRecentIcon, @NonNull ImageView ivSavedIcon, @NonNull LinearLayout llBannerAd, @NonNull LinearLayout topToast, @NonNull TextView tvRecentTitle, @NonNull TextView tvSavedTitle, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.cvRecentStatus = cvRecentStatus;
    this.cvSavedStatus = cvSavedStatus;
    this.includeTitle = includeTitle;
    this.ivRecentIcon = ivRecentIcon;
    this.ivSavedIcon = ivSavedIcon;
    this.llBannerAd = llBannerAd;
    this.topToast = topToast;
    this.tvRecentTitle = tvRecentTitle;
    this.tvSavedTitle = tvSavedTitle;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
