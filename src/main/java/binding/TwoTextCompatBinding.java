/*
 * Exposes two text views of a LinearLayoutCompat root. firstText comes from the textView argument
 * and secondText from the argument named toolbar, while twoTxtOne is accepted alongside them. The
 * constructor only assigns, and getRoot returns the root.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TwoTextCompatBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public TwoTextCompatBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView textView,
      @NonNull TextView toolbar, @NonNull TextView twoTxtOne) {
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
