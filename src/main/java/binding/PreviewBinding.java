/*
 * Holds the views of a video preview under a FrameLayout that getRoot returns: a player and a
 * bottom control bar with a start button, a seek bar, and current and total time labels. The
 * constructor takes eight views and fills ten fields, because controlView repeats layoutBottom and
 * videoPlayer repeats videoItemPlayer.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.scan.whatscan.ui.activity.video.SampleCoverVideo;

/** View binding of R.layout.item_video_preview. */
public final class PreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView current;

  /**
   * flBottom and layoutBottom come from separate parameters, unlike controlView, which is only
   * another name for layoutBottom.
   */
  @NonNull
  public final ConstraintLayout flBottom;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * A SeekBar whose range and position the caller sets; nothing in this class ties it to the
   * player.
   */
  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView total;

  @NonNull
  public final SampleCoverVideo videoItemPlayer;

  @NonNull
  public final ConstraintLayout controlView;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  public PreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView current, @NonNull ConstraintLayout flBottom, @NonNull ConstraintLayout layoutBottom, @NonNull SeekBar progress, @NonNull ImageView start, @NonNull TextView total, @NonNull SampleCoverVideo videoItemPlayer) {
    this.rootView = rootView;
    this.current = current;
    this.flBottom = flBottom;
    this.layoutBottom = layoutBottom;
    this.progress = progress;
    this.start = start;
    this.total = total;
    this.videoItemPlayer = videoItemPlayer;
    this.controlView = layoutBottom;
    this.videoPlayer = videoItemPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
