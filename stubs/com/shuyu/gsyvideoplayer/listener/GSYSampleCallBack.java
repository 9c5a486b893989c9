// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack (the library can't be had):
// the player's event callback with empty defaults. Only the events the app overrides.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {}

    public void onClickBlank(String url, Object... objects) {}

    public void onEnterFullscreen(String url, Object... objects) {}

    public void onQuitFullscreen(String url, Object... objects) {}
}
