// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge (the library can't be had):
// the player manager as a video view sees it. Only the members the app calls.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    int getPlayPosition();

    boolean isPlaying();

    void seekTo(long time);
}
