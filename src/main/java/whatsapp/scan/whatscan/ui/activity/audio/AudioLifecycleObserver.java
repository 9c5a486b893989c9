/*
 * Ties one voice-note page to the shared player. The page's playback listener is registered under
 * the note's name as soon as the observer is built, and the player is paused whenever the page
 * pauses. On destroy the listener is removed, so the player stops calling into a finished page.
 */
package whatsapp.scan.whatscan.ui.activity.audio;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.util.AudioPlayer;

/** Ties a voice-note page to the player: it listens while the page lives and pauses the note when the page does. */
public final class AudioLifecycleObserver implements LifecycleEventObserver {
    public final AudioPreviewFragment fragment;
    public final WhatsDeleteMediaBean media;

    public AudioLifecycleObserver(AudioPreviewFragment fragment, WhatsDeleteMediaBean media) {
        this.fragment = fragment;
        this.media = media;
        AudioPlayer.getInstance().addListener(media.getVideoPreviewName(), fragment.playbackListener);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            AudioPlayer.getInstance().pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Uses the same name and listener as the constructor; both are final, so the pair
            // removed always matches the one added.
            AudioPlayer.getInstance().removeListener(media.getVideoPreviewName(), fragment.playbackListener);
        }
    }
}
