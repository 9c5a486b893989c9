// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (the library can't be had):
// a player view on Android's VideoView, with only the members the app calls. It has no controls of its own
// (the app draws its own), no full screen and no cache. A tap on it is reported as onClickBlank.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class StandardGSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected VideoView videoView;
    protected TextView titleTextView;

    private String url;
    private String playTag = "";
    private int playPosition = -22;
    private int currentState = CURRENT_STATE_NORMAL;
    private GSYStateUiListener stateUiListener;
    private GSYVideoProgressListener progressListener;
    private GSYSampleCallBack videoAllCallBack;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (currentState != CURRENT_STATE_PLAYING) return;
            if (progressListener != null) {
                long position = videoView.getCurrentPosition();
                long duration = getDuration();
                long percent = duration > 0 ? position * 100 / duration : 0;
                // Each tick, once a second, passes 0 as the buffered percent, whereas
                // GSYVideoPlayer passes the real buffered percent. The first value is
                // position*100/duration, so 15000 of 60000 ms gives 25.
                progressListener.onProgress(percent, 0, position, duration);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        titleTextView.setVisibility(View.GONE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        videoView.setOnPreparedListener(mp -> {
            if (videoAllCallBack != null) videoAllCallBack.onPrepared(url, titleTextView.getText().toString());
        });
        videoView.setOnCompletionListener(mp -> setState(CURRENT_STATE_AUTO_COMPLETE));
        videoView.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
        setOnClickListener(v -> {
            if (videoAllCallBack != null) videoAllCallBack.onClickBlank(url, titleTextView.getText().toString());
        });
    }

    // set by GSYVideoOptionBuilder.build
    public void setUp(String url, String title) {
        this.url = url;
        titleTextView.setText(title);
    }

    public void setPlayTag(String playTag) { this.playTag = playTag; }

    public String getPlayTag() { return playTag; }

    public void setPlayPosition(int playPosition) { this.playPosition = playPosition; }

    public int getPlayPosition() { return playPosition; }

    public void setGSYStateUiListener(GSYStateUiListener listener) { this.stateUiListener = listener; }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) { this.progressListener = listener; }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) { this.videoAllCallBack = callBack; }

    public int getCurrentState() { return currentState; }

    protected void setState(int state) {
        currentState = state;
        handler.removeCallbacks(progressTick);
        if (state == CURRENT_STATE_PLAYING) handler.post(progressTick);
        if (stateUiListener != null) stateUiListener.onStateChanged(state);
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean isIfCurrentIsFullscreen() {
        return false;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /** Plays from the start: this view becomes the manager's player, the one before it is released. */
    public void startPlayLogic() {
        if (url == null) return;
        GSYVideoManager.instance().setListener(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        // The state goes straight to playing and CURRENT_STATE_PREPAREING is never reported,
        // whereas GSYVideoPlayer reports preparing until the media is prepared.
        setState(CURRENT_STATE_PLAYING);
    }

    /** The start button: pause when playing, go on when paused, else play from the start. */
    public void clickStartIcon() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else {
            startPlayLogic();
        }
    }

    public int getDuration() {
        return Math.max(videoView.getDuration(), 0);
    }

    public void seekTo(long time) {
        videoView.seekTo((int) time);
    }

    @Override
    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            videoView.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume(boolean seek) {
        // The seek flag is ignored, whereas GSYVideoPlayer seeks to the position saved at pause
        // when it is true.
        if (currentState == CURRENT_STATE_PAUSE) {
            videoView.start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        videoView.stopPlayback();
        setState(CURRENT_STATE_NORMAL);
    }
}
