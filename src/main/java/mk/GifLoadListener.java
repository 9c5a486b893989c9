/*
 * Glide listener for a GIF in the media tab. A loaded GIF is stopped so it does not animate, and
 * its play overlay is shown unless select mode is on; a failed load or a non-GIF result hides the
 * overlay.
 */
package mk;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import binding.GifItemBinding;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;

/**
 * A GIF of the media tab was loaded: it stays still, with its play button, until tapped.
 */
public final class GifLoadListener implements RequestListener<Drawable> {
    public final LorreTroMediaListAdapter adapter;
    public final GifItemBinding binding;

    public GifLoadListener(LorreTroMediaListAdapter adapter, GifItemBinding binding) {
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        binding.flGifPlay.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof GifDrawable) {
            ((GifDrawable) resource).stop();
            // Select mode is read once, when the resource is ready, so toggling it later does not
            // change this overlay from here.
            binding.flGifPlay.setVisibility(adapter.selectMode ? View.GONE : View.VISIBLE);
        } else {
            // A static image has nothing to play, so no overlay is shown.
            binding.flGifPlay.setVisibility(View.GONE);
        }
        // Returning false lets Glide still put the stopped drawable into the image view.
        return false;
    }
}
