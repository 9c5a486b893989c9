/*
 * One page of the video preview. It binds the layout, reads the video and page position from its
 * arguments, configures a GSY player for that video, and wires the play button and seek bar to it.
 * The player manager is shared, so the blank-tap and resume handlers compare its play position
 * with this page's position before acting. The fields seeking, wasPlaying and seekTarget carry
 * state between listeners: a drag suppresses progress updates, a finished video is restarted
 * before a seek, and the pending seek is applied once the restarted video is prepared.
 */
package app.video.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import base.BaseFragment;
import binding.PreviewBinding;
import callbacks.AdDispatcher;
import listeners.ProgressListener;
import listeners.StateListener;
import common.Strings;
import helpers.ViewUtils;
import whatsapp.scan.whatscan.ui.activity.video.SampleCoverVideo;
import whatsapp.scan.whatscan.ui.activity.video.VideoPreviewActivity;
import whatsapp.scan.whatscan.ui.handler.HandlerController;
import whatsapp.scan.whatscan.util.AppUtils;
import whatsapp.scan.whatscan.util.LogHelper;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class VideoPreviewFragment extends BaseFragment<PreviewBinding> implements HandlerController.ControllerListener {
    /**
     * Option builder created in initViews; it stays null when the arguments or the video are
     * missing.
     */
    public GSYVideoOptionBuilder player;
    public PreviewVideo video;
    /**
     * Taken from the activity in initViews; blank taps route play and pause clicks through it.
     */
    public HandlerController handler;

    /**
     * Page index from the arguments. It is used as the play tag and play position, and compared
     * with the manager's play position to tell whether this page owns the player.
     */
    public int position = 0;
    public final static int defaultPosition = 0;

    /**
     * True while the user drags the seek bar, so progress callbacks leave the thumb alone.
     */
    public boolean seeking = false;
    /**
     * True only while the player state is auto-complete, that is, after the video has played to
     * its end.
     */
    public boolean wasPlaying = false;
    /**
     * Set by the play button when the player is neither playing nor finished after the click, and
     * cleared otherwise.
     */
    public boolean pendingPlay  = false;
    /**
     * Position to seek to once a restarted video is prepared; -1 means no seek is pending.
     */
    public long seekTarget = -1;

    @Override
    public PreviewBinding createBinding(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.item_video_preview, null, false);
        // id of the view that could not be found, reported on failure
        int missingId = R.id.current;
        TextView current = (TextView) ViewUtils.findChildViewById(root, R.id.current);
        if (current != null) {
            // missingId is advanced before each lookup, so when a lookup returns null it already
            // names that view. For example, if current and fl_bottom exist but layout_bottom does
            // not, the exception reports layout_bottom's resource name.
            missingId = R.id.fl_bottom;
            ConstraintLayout flBottom = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.fl_bottom);
            if (flBottom != null) {
                missingId = R.id.layout_bottom;
                ConstraintLayout layoutBottom = (ConstraintLayout) ViewUtils.findChildViewById(root, R.id.layout_bottom);
                if (layoutBottom != null) {
                    missingId = R.id.progress;
                    SeekBar progress = (SeekBar) ViewUtils.findChildViewById(root, R.id.progress);
                    if (progress != null) {
                        missingId = R.id.start;
                        ImageView start = (ImageView) ViewUtils.findChildViewById(root, R.id.start);
                        if (start != null) {
                            missingId = R.id.total;
                            TextView total = (TextView) ViewUtils.findChildViewById(root, R.id.total);
                            if (total != null) {
                                missingId = R.id.video_item_player;
                                SampleCoverVideo videoItemPlayer = (SampleCoverVideo) ViewUtils.findChildViewById(root, R.id.video_item_player);
                                if (videoItemPlayer != null) {
                                    return new PreviewBinding((FrameLayout) root, current, flBottom, layoutBottom,
                                            progress, start, total, videoItemPlayer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the qualified name of the missing view's id for the exception
        // message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public void loadData() {}

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The fragment must be hosted by VideoPreviewActivity, or this cast throws.
        VideoPreviewActivity v = (VideoPreviewActivity) getActivity();
        handler = v.handlerController;
        boolean isLayoutRtl = AppUtils.isRtlLayout(v);
        // Mirroring the seek bar in right-to-left layouts makes it fill from the right.
        binding.progress.setScaleX(isLayoutRtl ? -1 : 1);

        Bundle data = getArguments();
        // Without arguments or a video, no player or listeners are set up; onResume checks video
        // for the same reason.
        if (data == null) return;

        video = data.getParcelable(Strings.decode("", ""));
        position = data.getInt(Strings.decode("", ""), defaultPosition);
        if (video == null) return;

        // The bar works in percent; onStopTrackingTouch converts it back to a position using the
        // duration.
        binding.progress.setMax(100);
        player = new GSYVideoOptionBuilder();

        binding.videoItemPlayer.setControllerView(video);
        String fileUri = video.getFileUriPath(getContext()).toString();
        String videoTitle = video.getVideoPreviewName();
        LogHelper.logToFile(Strings.decode("", "") + fileUri);

        // init player view
        player
                .setIsTouchWiget(false)
                .setUrl(fileUri)
                .setVideoTitle(videoTitle)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setDismissControlTime(3000)
                .setPlayTag(position + "")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setGSYStateUiListener(new StateListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // a video that played to its end must be started again before it can seek or play
                        wasPlaying = state == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
                        updatePlayIcon(VideoPreviewFragment.this, state == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING);
                    }
                })
                .setGSYVideoProgressListener(new ProgressListener() {
                    @Override
                    public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
                        // During a drag the bar is not moved, so the thumb stays under the finger;
                        // the time labels still update.
                        if (!seeking) binding.progress.setProgress((int) progress);
                        binding.current.setText(AppUtils.formatDuration((int) currentPosition));
                        binding.total.setText(AppUtils.formatDuration((int) duration));
                    }
                })
                .setVideoAllCallBack(new AdDispatcher() {
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        binding.videoItemPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        // Taps are ignored unless the shared manager is playing this page's
                        // position.
                        int currentlyPlaying = binding.videoItemPlayer.getGSYVideoManager().getPlayPosition();
                        if (currentlyPlaying != position) {
                            return;
                        }

                        HandlerController controller = handler;
                        boolean isPaused = !binding.videoItemPlayer.getGSYVideoManager().isPlaying();
                        // When the controller is ready, the tap becomes a pause or play click
                        // depending on the current state. Otherwise any queued message 1 is
                        // removed and one is sent at once, so only one is pending.
                        if (controller.ready) {
                            if (isPaused) { controller.onPausedClick();  } else { controller.onPlayingClick(); }

                        } else {
                            controller.handler.removeMessages(1);
                            controller.handler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        // The title is read from the first callback argument, which must be a
                        // String.
                        binding.videoItemPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                    @Override public void onPrepared(String s, Object... objects) {
                        // a seek made after the end waits for the restarted video
                        if (seekTarget >= 0) {
                            binding.videoItemPlayer.getGSYVideoManager().seekTo(seekTarget);
                            // Resetting to -1 marks the target as used, so a later prepare does
                            // not seek again.
                            seekTarget = -1;
                        }
                    }
                })
                .build(binding.videoItemPlayer);

        // playback toggle
        binding.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickStartIcon toggles playback first; the resulting state then decides
                // pendingPlay.
                binding.videoItemPlayer.clickStartIcon();
                if (!binding.videoItemPlayer.getGSYVideoManager().isPlaying()) {
                    if (!wasPlaying) {
                        pendingPlay = true;
                        return;
                    }
                }
                pendingPlay = false;
            }
        });

        // seeking
        binding.progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { seeking = true; }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = binding.videoItemPlayer.getDuration();
                GSYVideoViewBridge manager = binding.videoItemPlayer.getGSYVideoManager();

                if (manager != null) {
                    try {
                        // seek the video to the selected position
                        long progress = seekBar.getProgress() * duration / 100;
                        // A playing or paused video is sought directly; a finished one is
                        // restarted with startPlayLogic and the target is kept for onPrepared.
                        // Example: progress 25 with a duration of 80000 gives 25 * 80000 / 100 =
                        // 20000. The math is done in long because duration is long.
                        if (!manager.isPlaying()) {
                            if (wasPlaying) {
                                if (wasPlaying) {
                                    binding.videoItemPlayer.startPlayLogic();
                                    seekTarget = progress;
                                }
                            } else {
                                binding.videoItemPlayer.getGSYVideoManager().seekTo(progress);
                            }
                        } else {
                            binding.videoItemPlayer.getGSYVideoManager().seekTo(progress);
                        }
                    } catch (Exception e) { LogHelper.logError(e); }
                    // Dragging ends here and progress updates resume, whether or not the seek
                    // threw.
                    seeking = false;
                }
            }

            @Override public void onProgressChanged(SeekBar seekBar, int i, boolean b) {}
        });
    }

    /**
     * Shows the play button and both bottom bars.
     */
    @Override public void showControls() {
        binding.start.setVisibility(View.VISIBLE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        binding.flBottom.setVisibility(View.VISIBLE);
    }

    /**
     * GONE removes the play button and both bottom bars from layout, not just from view.
     */
    @Override public void hideControls() {
        binding.start.setVisibility(View.GONE);
        binding.layoutBottom.setVisibility(View.GONE);
        binding.flBottom.setVisibility(View.GONE);
    }

    @Override public void onPause() {
        super.onPause();
        // Controls are hidden when the page pauses, and shown again on resume only for the page
        // the manager is playing.
        hideControls();
    }

    @Override public void onResume() {
        super.onResume();
        if (video == null) return;
        if (binding.videoItemPlayer.getGSYVideoManager().getPlayPosition() == position) {
            showControls();
        }
    }

    /**
     * Static helper taking the fragment; any state other than playing gets the play icon.
     */
    public static void updatePlayIcon(VideoPreviewFragment v, boolean playing) {
        int icon = playing ? R.drawable.ic_video_stop : R.drawable.ic_video_play;
        v.binding.start.setImageResource(icon);
    }

}
