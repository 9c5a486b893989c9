package callbacks;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/** The player's event callback of the video preview pages (empty defaults, the page overrides what it uses). */
public abstract class AdDispatcher extends GSYSampleCallBack {
}
