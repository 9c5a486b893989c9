/*
 * Exposes two text views of a LinearLayout row that also contains an image. firstText comes from
 * the textView argument and secondText from the argument named toolbar. getRoot returns the
 * LinearLayout root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearImageTextsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public LinearImageTextsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull TextView textView, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.firstText = textView;
    this.secondText = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
