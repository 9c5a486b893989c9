/*
 * Tints the two step dots of the how-to dialog's binding so the dot passed in as current stands
 * out: on attach it gets white against the 60 shade of white for the other dot, and on detach
 * black against the 60 shade of black.
 */
package app.dialogs;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import app.callback2.AttachCallback;
import binding.HowToUseBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The dot of the current step is drawn in the text colour of the theme (night or day), the other dot dimmed.
 */
public final class ProgressIconCallback implements AttachCallback<HowToUseBinding> {
    public final WebHowToUseDialog dialog;
    public final ImageView current;

    public ProgressIconCallback(WebHowToUseDialog dialog, ImageView current) {
        this.dialog = dialog;
        this.current = current;
    }

    @Override
    public void onAttach(HowToUseBinding binding) {
        tint(binding, R.color.white, R.color.white_60);
    }

    @Override
    public void onDetach(HowToUseBinding binding) {
        tint(binding, R.color.black, R.color.black_60);
    }

    /**
     * Dots are compared by reference, so if current is neither ivProgress1 nor ivProgress2 both
     * dots get otherColor; the colours are resolved through the dialog's context.
     */
    private void tint(HowToUseBinding binding, int currentColor, int otherColor) {
        ImageView[] dots = {binding.ivProgress1, binding.ivProgress2};
        for (ImageView dot : dots) {
            int color = ContextCompat.getColor(dialog.context, dot == current ? currentColor : otherColor);
            ImageViewCompat.setImageTintList(dot, ColorStateList.valueOf(color));
        }
    }
}
