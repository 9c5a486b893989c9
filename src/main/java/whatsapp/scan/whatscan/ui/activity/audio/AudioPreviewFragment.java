/*
 * Plays one audio item in a preview page with a play/pause button, a seek bar and current/total
 * time labels. createBinding looks up each child view by hand and fails loudly if one is missing.
 * initViews reads the item from the fragment arguments. Only a WhatsDeleteMediaBean gets a
 * duration, a seek listener, a lifecycle observer and a play-button handler. onResume starts the
 * shared AudioPlayer singleton. playbackListener turns player callbacks into icon, seek-bar and
 * label updates. The public seeking flag stops progress updates from moving the seek bar, and the
 * paused flag blocks auto-play on resume.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;

import binding.FragmentAudioPreviewBinding;

import helpers.ViewUtils;

import app.video.preview.PreviewVideo;

import common.Strings;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AudioPreviewFragment extends BaseFragment<FragmentAudioPreviewBinding> implements HandlerController.ControllerListener {
    public final static int DEFAULT_PROGRESS = 0;
    public PreviewVideo media;
    public int duration;
    public boolean seeking = false;
    public boolean paused = false;

    @Override
    public FragmentAudioPreviewBinding createBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_audio_preview, null, false);
        // missingId always holds the id of the view being looked up. When a lookup returns null,
        // the exception can then name that view. Each nested branch moves it on before the next
        // lookup.
        int missingId = R.id.current;
        TextView current = (TextView) ViewUtils.findChildViewById(view, R.id.current);
        if (current != null) {
            missingId = R.id.iv_play_or_pause;
            AppCompatImageView ivPlayOrPause = (AppCompatImageView) ViewUtils.findChildViewById(view, R.id.iv_play_or_pause);
            if (ivPlayOrPause != null) {
                missingId = R.id.layout_bottom;
                ConstraintLayout layoutBottom = (ConstraintLayout) ViewUtils.findChildViewById(view, R.id.layout_bottom);
                if (layoutBottom != null) {
                    missingId = R.id.progress;
                    SeekBar progress = (SeekBar) ViewUtils.findChildViewById(view, R.id.progress);
                    if (progress != null) {
                        missingId = R.id.total;
                        TextView total = (TextView) ViewUtils.findChildViewById(view, R.id.total);
                        if (total != null) {
                            return new FragmentAudioPreviewBinding((FrameLayout) view, current, ivPlayOrPause, layoutBottom, progress, total);
                        }
                    }
                }
            }
        }
        // For example, if layout_bottom is absent, missingId is still R.id.layout_bottom when the
        // chain falls through. That resource name is appended to the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // media stays null when there are no arguments or the key is absent. onResume then
            // skips playback.
            media = (PreviewVideo) bundle.getParcelable(Strings.decode("", ""));
        }
        binding.rootView.setOnClickListener(new BlankClickListener(this));
        // Any other PreviewVideo type gets none of this wiring, so the seek bar keeps its default
        // max and the play button has no click handler.
        if (media instanceof WhatsDeleteMediaBean) {
            WhatsDeleteMediaBean audioMedia = (WhatsDeleteMediaBean) media;
            // This duration is the seek bar's max and the total label shown in onLoading, before
            // the player reports its own duration.
            duration = AppUtils.getVideoDuration(audioMedia.fileInfo.filePath);
            binding.progress.setMax(duration);
            binding.progress.setOnSeekBarChangeListener(new AudioSeekBarListener(this, audioMedia));
            getLifecycle().addObserver(new AudioLifecycleObserver(this, audioMedia));
            binding.ivPlayOrPause.setOnClickListener(new PlayButtonClickListener(this));
        }

        // In right-to-left layouts the seek bar is mirrored horizontally so that progress grows
        // from the right. Otherwise the scale is set back to normal.
        boolean rtl = AppUtils.isRtlLayout(getContext());
        if (rtl){
            binding.progress.setScaleX(-1.0F);
        }else {
            binding.progress.setScaleX(1.0F);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The play call is skipped when the user left playback paused, or when the player is
        // already on this item's path. A resume therefore does not restart a track that is already
        // playing.
        if (media != null && !paused && !AudioPlayer.getInstance().isPlayingPath(media.getVideoPreviewName())) {
            AudioPlayer.getInstance().play(media.getVideoPreviewName(), media.getFileUriPath(getActivity()));
        }
    }

    public AudioPlayer.PlayerListener playbackListener = new AudioPlayer.PlayerListener() {
        @Override
        public void onLoading() {
            // While loading, the bar is reset to zero and disabled. It is only enabled again by
            // onPause or onProgress.
            binding.progress.setProgress(DEFAULT_PROGRESS);
            binding.current.setText(Strings.decode("", ""));
            binding.total.setText(AppUtils.formatDuration(duration));
            binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_play);
            binding.progress.setEnabled(false);
        }

        @Override
        public void onPrepared() {
            binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_stop);
        }

        @Override
        public void onPause() {
            binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_play);
            binding.progress.setEnabled(true);
        }

        @Override
        public void onStop() {
            binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_play);
        }

        @Override
        public void onStarted() {
            binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_stop);
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onProgress(int position, int duration) {
            // pos is the duration clamped at zero, and cur is the position clamped at zero. For
            // example, a reported duration of -1 shows as a formatted 0 in the total label.
            int pos = duration > 0 ? duration : 0;
            int cur = position > 0 ? position : 0;
            binding.progress.setEnabled(true);
            binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_stop);
            // While the user drags the thumb, the bar position is left alone so playback does not
            // pull it back. The time labels still update.
            if (!seeking) {
                binding.progress.setProgress(cur);
            }
            binding.current.setText(AppUtils.formatDuration(cur));
            binding.total.setText(AppUtils.formatDuration(pos));
        }

        @Override
        public void onCompletion() {
            binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_play);
            // On completion the bar returns to zero and is disabled, and the current label is
            // reset. The total label keeps its last value.
            binding.progress.setProgress(DEFAULT_PROGRESS);
            binding.current.setText(Strings.decode("", ""));
            binding.progress.setEnabled(false);
        }
    };

    @Override
    public void showPlayButton() {
        binding.ivPlayOrPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayButton() {
        binding.ivPlayOrPause.setVisibility(View.GONE);
    }
}
