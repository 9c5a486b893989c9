/*
 * Sets the fragment's seeking flag for the length of a drag and sends the note, by its name, to
 * the bar's position only when the drag ends.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import android.widget.SeekBar;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.util.AudioPlayer;

/** The voice note's seek bar: while dragged the progress stays put; on release the note goes there. */
public final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPreviewFragment fragment;
    public final WhatsDeleteMediaBean media;

    public AudioSeekBarListener(AudioPreviewFragment fragment, WhatsDeleteMediaBean media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Intermediate positions are ignored; only the release position reaches the player, and
        // seeking is cleared after the seek is sent.
        AudioPlayer.getInstance().seekTo(media.getVideoPreviewName(), seekBar.getProgress());
        fragment.seeking = false;
    }
}
