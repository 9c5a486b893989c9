/*
 * Holds the views of a language choice screen: a title bar, a RecyclerView of choices, a confirm
 * button, a shadow view, and two ad containers with a loading animation. The constructor stores
 * the ten views as passed, and getRoot returns the outer ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of R.layout.activity_language_choice. */
public final class LanguageChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing; it tracks the farthest edge of the views it references, so other
   * views can be placed past them.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView confirmButton;

  /**
   * This is held alongside bannerAdContainer and nativeAdContainer. This class does not switch
   * between them, so showing the loading animation and hiding it once an ad arrives is left to the
   * caller.
   */
  @NonNull
  public final LottieAnimationView adLoadingView;

  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final LinearLayoutCompat nativeAdContainer;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View shadowView;

  public LanguageChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView confirmButton, @NonNull LottieAnimationView adLoadingView,
      @NonNull LinearLayout bannerAdContainer, @NonNull LinearLayoutCompat nativeAdContainer,
      @NonNull ConstraintLayout titleLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView, @NonNull View shadowView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.confirmButton = confirmButton;
    this.adLoadingView = adLoadingView;
    this.bannerAdContainer = bannerAdContainer;
    this.nativeAdContainer = nativeAdContainer;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
