/*
 * Moves playback of a kept voice note only when the user lets go of its seek bar, not while
 * dragging.
 */
package mk;

import android.widget.SeekBar;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;
import whatsapp.scan.whatscan.util.AudioPlayer;

/**
 * Dragging the seek bar of a kept voice note moves its playback.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final LorreTroMediaListAdapter adapter;
    public final WhatsDeleteMediaBean bean;

    public SeekBarChangeListener(LorreTroMediaListAdapter adapter, WhatsDeleteMediaBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's progress is passed as the seek position, so it must be in the player's unit;
        // VoiceProgressListener fills the bar with milliseconds, and this passes them back
        // unchanged.
        AudioPlayer.getInstance().seekTo(bean.path, seekBar.getProgress());
    }
}
