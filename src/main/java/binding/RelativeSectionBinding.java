/*
 * Exposes a RelativeLayout root, one LinearLayout body and a nested IncludeTitleBinding header.
 * The constructor receives six LinearLayouts, and the body field is taken from the titleLayout
 * argument. getRoot returns the RelativeLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final IncludeTitleBinding headerSection;

  public RelativeSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout anchor, @NonNull LinearLayout atvSmart,
      @NonNull LinearLayout ctlPs, @NonNull LinearLayout leftIcon,
      @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout viewTitleBottomLine, @NonNull IncludeTitleBinding headerSection) {
    this.rootView = rootView;
    this.bodyLayout = titleLayout;
    // headerSection is stored exactly as passed; this class neither creates nor inflates it.
    this.headerSection = headerSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
