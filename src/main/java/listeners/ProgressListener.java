package listeners;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/** A play progress listener whose callers override only what they need. */
public interface ProgressListener extends GSYVideoProgressListener {
    @Override
    default void onProgress(long progress, long secProgress, long currentPosition, long duration) {}
}
