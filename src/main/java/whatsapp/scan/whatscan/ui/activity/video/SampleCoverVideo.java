/*
 * Extends the GSY standard player with a full-size ImageView laid over it, which Glide fills from
 * the video's file URI. Every state change passes through setState, which keeps the cover visible
 * only in the player's normal state.
 */
package whatsapp.scan.whatscan.ui.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.video.preview.PreviewVideo;

/** The video page's player: shows the video's first frame as a cover until it plays. */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * Null until setControllerView runs for the first time; setState checks for that.
     */
    public ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setControllerView(PreviewVideo video) {
        // The cover view is created and added once; later calls reuse it and only load a new image
        // into it.
        if (coverImage == null) {
            coverImage = new ImageView(getContext());
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        Glide.with(getContext()).load(video.getFileUriPath(getContext())).into(coverImage);
    }

    @Override
    protected void setState(int state) {
        super.setState(state);
        if (coverImage != null) {
            // Only CURRENT_STATE_NORMAL shows the cover; preparing, playing, pausing and any other
            // state hide it.
            coverImage.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
        }
    }
}
