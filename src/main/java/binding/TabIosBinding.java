/*
 * Inflates the tab_ios layout without a parent and wraps its LinearLayout root, exposing only
 * getRoot, so it works as a standalone tab view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import common.Strings;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public final class TabIosBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TabIosBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's declared layout params unapplied. The cast
    // below throws ClassCastException unless the root is a LinearLayout.
    View root = inflater.inflate(R.layout.tab_ios, null, false);
    if (root == null) {
      throw new NullPointerException(Strings.format("", ""));
    }
    return new TabIosBinding((LinearLayout) root);
  }
}
