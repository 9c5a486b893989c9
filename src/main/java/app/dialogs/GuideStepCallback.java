/*
 * Recolours one step of the how-to dialog through the AttachCallback hooks. onAttach applies white
 * and white_60, and onDetach applies black and black_60. Both go through apply, which resolves the
 * colours from the dialog's context. apply then sets the title and text views and rebuilds the two
 * numbered labels.
 */
package app.dialogs;

import androidx.core.content.ContextCompat;

import app.callback2.AttachCallback;
import binding.FeedbackStepBinding;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Colours of the "close the login reminder" step for the night or day theme, with its two numbered tutorial lines.
 */
public final class GuideStepCallback implements AttachCallback<FeedbackStepBinding> {
    public final WebHowToUseDialog dialog;
    public final FeedbackStepBinding step;

    public GuideStepCallback(WebHowToUseDialog dialog, FeedbackStepBinding step) {
        this.dialog = dialog;
        this.step = step;
    }

    @Override
    public void onAttach(FeedbackStepBinding binding) {
        apply(binding, R.color.white, R.color.white_60);
    }

    @Override
    public void onDetach(FeedbackStepBinding binding) {
        apply(binding, R.color.black, R.color.black_60);
    }

    private void apply(FeedbackStepBinding binding, int titleColor, int textColor) {
        // Colours are resolved on every call from dialog.context, so that context must be set when
        // the hook fires.
        int title = ContextCompat.getColor(dialog.context, titleColor);
        int text = ContextCompat.getColor(dialog.context, textColor);
        binding.tvContentTitle.setTextColor(title);
        binding.tvContent2Title.setTextColor(title);
        binding.tvContent1.setTextColor(text);
        binding.tvContent2.setTextColor(text);
        binding.tvFeedbackSuggestion.setTextColor(text);
        // buildStepLabel gets the colour resource id, not the resolved colour, so both labels
        // follow the title colour of the current theme.
        binding.tvLabel1.setText(WebHowToUseDialog.buildStepLabel(dialog, R.string.whatscan_close_reminder_tutorial1, titleColor));
        binding.tvLabel2.setText(WebHowToUseDialog.buildStepLabel(dialog, R.string.whatscan_close_reminder_tutorial2, titleColor));
    }
}
