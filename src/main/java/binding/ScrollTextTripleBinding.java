/*
 * Has the same shape as the alternate triple-text binding: a NestedScrollView root with three
 * exposed TextViews among images and LinearLayoutCompat sections. Here textView becomes firstText,
 * twoTxtOne becomes secondText and twoTxtTwo becomes thirdText. The constructor only assigns
 * references, and getRoot returns the scroll view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollTextTripleBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ScrollTextTripleBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView leftImage1, @NonNull ImageView leftImage2,
      @NonNull LinearLayoutCompat toolbar, @NonNull LinearLayoutCompat two,
      @NonNull LinearLayoutCompat txtAboutHeader, @NonNull TextView textView,
      @NonNull TextView twoTxtOne, @NonNull TextView twoTxtTwo) {
    this.rootView = rootView;
    this.firstText = textView;
    this.secondText = twoTxtOne;
    this.thirdText = twoTxtTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
