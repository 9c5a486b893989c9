/*
 * Holds the views of a side drawer: a top area, title and premium images, version text in its own
 * row, and entries for FAQ, feedback, removing ads, settings and sharing. getRoot returns the
 * RelativeLayout root, and MainBinding keeps an instance of this class as its navDrawer field. The
 * constructor takes eleven views, stores them, and gives the remove-ads entry a second name.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.layout_main_nav (the main screen's drawer). */
public final class NavDrawerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View drawerTop;

  /**
   * Despite its verb-like name, this is an image view field, not a method.
   */
  @NonNull
  public final AppCompatImageView getPremium;

  @NonNull
  public final AppCompatImageView navTitle;

  @NonNull
  public final LinearLayoutCompat llVersion;

  @NonNull
  public final LinearLayout faqApp;

  @NonNull
  public final LinearLayout mainNavFeedback;

  @NonNull
  public final LinearLayout mainNavRemoveAd;

  /** The drawer's entry that sells the removal of ads (main_nav_remove_ad), hidden when there are no ads. */
  @NonNull
  public final LinearLayout navAdSlot;

  @NonNull
  public final LinearLayout mainNavSetting;

  @NonNull
  public final LinearLayout mainNavShareApp;

  @NonNull
  public final TextView tvVersion;

  public NavDrawerBinding(@NonNull RelativeLayout root, @NonNull View drawerTop,
      @NonNull AppCompatImageView getPremium, @NonNull AppCompatImageView navTitle,
      @NonNull LinearLayoutCompat llVersion, @NonNull LinearLayout faqApp,
      @NonNull LinearLayout mainNavFeedback, @NonNull LinearLayout mainNavRemoveAd,
      @NonNull LinearLayout mainNavSetting, @NonNull LinearLayout mainNavShareApp,
      @NonNull TextView tvVersion) {
    this.root = root;
    this.drawerTop = drawerTop;
    this.getPremium = getPremium;
    this.navTitle = navTitle;
    this.llVersion = llVersion;
    this.faqApp = faqApp;
    this.mainNavFeedback = mainNavFeedback;
    this.mainNavRemoveAd = mainNavRemoveAd;
    // navAdSlot receives the same reference as mainNavRemoveAd, so hiding the view through either
    // name hides the one view.
    this.navAdSlot = mainNavRemoveAd;
    this.mainNavSetting = mainNavSetting;
    this.mainNavShareApp = mainNavShareApp;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
