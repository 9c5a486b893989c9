package whatsapp.scan.whatscan.ui.activity.audio;

import android.view.View;

import whatsapp.scan.whatscan.util.AudioPlayer;

/** The play/pause button of a voice-note page: play toggles the note, and a pause made here is remembered. */
public final class PlayButtonClickListener implements View.OnClickListener {
    public final AudioPreviewFragment fragment;

    public PlayButtonClickListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String name = fragment.media.getVideoPreviewName();
        fragment.paused = AudioPlayer.getInstance().isPlayingPath(name);
        AudioPlayer.getInstance().play(name, fragment.media.getFileUriPath(fragment.getActivity()));
    }
}
