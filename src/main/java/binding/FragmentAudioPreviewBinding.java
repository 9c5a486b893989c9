/*
 * Holds the views of the audio preview page: a play/pause button, a seek bar, and the current and
 * total time texts in a bottom bar. It stores what the caller passes and returns the outer
 * FrameLayout from getRoot.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_audio_preview. */
public final class FragmentAudioPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * current and total share the TextView type, so the compiler cannot catch them being passed in
   * each other's place.
   */
  @NonNull
  public final TextView current;

  @NonNull
  public final AppCompatImageView ivPlayOrPause;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Its range and position are set by the user of this binding, not here.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final TextView total;

  public FragmentAudioPreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView current, @NonNull AppCompatImageView ivPlayOrPause, @NonNull ConstraintLayout layoutBottom, @NonNull SeekBar progress, @NonNull TextView total) {
    this.rootView = rootView;
    this.current = current;
    this.ivPlayOrPause = ivPlayOrPause;
    this.layoutBottom = layoutBottom;
    this.progress = progress;
    this.total = total;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
