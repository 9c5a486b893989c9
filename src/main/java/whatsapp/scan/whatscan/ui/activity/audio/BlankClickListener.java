package whatsapp.scan.whatscan.ui.activity.audio;

import android.view.View;

/** A tap on a voice-note page outside its controls shows or hides the controls. */
public final class BlankClickListener implements View.OnClickListener {
    public final AudioPreviewFragment fragment;

    public BlankClickListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() instanceof AudioPreviewActivity) {
            ((AudioPreviewActivity) fragment.getActivity()).handlerController.onPlayingClick();
        }
    }
}
