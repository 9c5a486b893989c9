/*
 * Exposes three text views of a NestedScrollView-rooted layout that also holds two images and
 * three LinearLayoutCompat sections, all passed to the constructor. tvPublisher maps to firstText,
 * tvPublisherNoIcon to secondText and tvTagNoIcon to thirdText. getRoot returns the scroll view,
 * so the whole layout attaches as one unit.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollTextTripleAltBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ScrollTextTripleAltBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivNative, @NonNull ImageView ivNativeNoIcon,
      @NonNull LinearLayoutCompat llNative,
      @NonNull LinearLayoutCompat llNativeNoIcon, @NonNull LinearLayoutCompat llNoAgreeView,
      @NonNull TextView tvPublisher, @NonNull TextView tvPublisherNoIcon,
      @NonNull TextView tvTagNoIcon) {
    this.rootView = rootView;
    this.firstText = tvPublisher;
    this.secondText = tvPublisherNoIcon;
    this.thirdText = tvTagNoIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
