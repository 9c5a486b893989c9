/*
 * Starts the GIF shown in the row's image view and hides its play overlay.
 */
package mk;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import binding.GifItemBinding;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;

/**
 * The play button over a GIF: starts its animation.
 */
public final class GifClickListener implements View.OnClickListener {
    public final LorreTroMediaListAdapter adapter;
    public final GifItemBinding binding;

    public GifClickListener(LorreTroMediaListAdapter adapter, GifItemBinding binding) {
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        Drawable drawable = binding.ivImg.getDrawable();
        // If the image view holds no GifDrawable, for example a static image or a load still
        // pending, the tap does nothing and the overlay stays.
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).start();
            binding.flGifPlay.setVisibility(View.GONE);
        }
    }
}
