/*
 * Holds the views of a layout whose FrameLayout root contains a ListView and a footer
 * LinearLayout. The constructor only stores the given references, with the llFooter argument
 * becoming footerLayout, and getRoot returns the frame.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ListView listView;

  public FrameListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llFooter,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.footerLayout = llFooter;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
