package listeners;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

/** A player state listener whose callers override only what they need. */
public interface StateListener extends GSYStateUiListener {
    @Override
    default void onStateChanged(int state) {}
}
