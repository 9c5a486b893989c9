/*
 * Gives direct access to the two text views of a LinearLayout that also holds an image, storing
 * textView as firstText and textTwo as secondText. The constructor only assigns references, and
 * getRoot returns the LinearLayout for attaching to a parent.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearImageTwoTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public LinearImageTwoTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAndroid, @NonNull TextView textView, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.firstText = textView;
    this.secondText = textTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
