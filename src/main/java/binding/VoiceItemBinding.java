/*
 * Holds the views of one voice-note item row: a play or pause image, a seek bar with current and
 * total time texts, and the download, share, select and date views. The constructor stores its
 * root in both rootView and root, so both fields name the same ConstraintLayout.
 */
package binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import whatsapp.scan.whatscan.view.RoundRectImageView;

/**
 * A kept voice note of the media tab (layout item_whats_delete_media_voice).
 */
public final class VoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final AppCompatImageView ivDownload;
  @NonNull
  public final AppCompatImageView ivIconEnd;
  @NonNull
  public final AppCompatImageView ivPlayOrPause;
  @NonNull
  public final AppCompatImageView ivSelect;
  @NonNull
  public final RoundRectImageView ivShadow;
  @NonNull
  public final AppCompatImageView ivShare;
  /**
   * A ConstraintLayout despite its prefix, so LinearLayout methods do not apply to it.
   */
  @NonNull
  public final ConstraintLayout llContent;
  /**
   * An AppCompatSeekBar; tvCurrentProgress and tvTotalProgress are separate views, so nothing here
   * keeps their text in step with the bar's position.
   */
  @NonNull
  public final AppCompatSeekBar seekBar;
  @NonNull
  public final AppCompatTextView tvCurrentProgress;
  @NonNull
  public final AppCompatTextView tvDate;
  @NonNull
  public final AppCompatTextView tvTotalProgress;

  /**
   * Eleven children follow the root by position; five are AppCompatImageViews and three are
   * AppCompatTextViews, so misordering within either group still compiles.
   */
  public VoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivIconEnd,
      @NonNull AppCompatImageView ivPlayOrPause,
      @NonNull AppCompatImageView ivSelect,
      @NonNull RoundRectImageView ivShadow,
      @NonNull AppCompatImageView ivShare,
      @NonNull ConstraintLayout llContent,
      @NonNull AppCompatSeekBar seekBar,
      @NonNull AppCompatTextView tvCurrentProgress,
      @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvTotalProgress) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivDownload = ivDownload;
    this.ivIconEnd = ivIconEnd;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivSelect = ivSelect;
    this.ivShadow = ivShadow;
    this.ivShare = ivShare;
    this.llContent = llContent;
    this.seekBar = seekBar;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvDate = tvDate;
    this.tvTotalProgress = tvTotalProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
