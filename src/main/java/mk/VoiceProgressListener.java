/*
 * AudioPlayer listener that mirrors one voice note's playback in its row. The constructor resets
 * the row to a stopped state, showing the total time, 00:00 and the play icon. The callbacks then
 * swap in the stop icon, move the seek bar and update the current time. Completion, stop and error
 * all restore the stopped state.
 */
package mk;

import java.util.Locale;

import binding.VoiceItemBinding;
import whatsapp.scan.whatscan.ui.adapter.LorreTroMediaListAdapter;
import whatsapp.scan.whatscan.util.AudioPlayer;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Shows the playback of a kept voice note in its row: play/pause icon, seek bar and times.
 */
public final class VoiceProgressListener implements AudioPlayer.PlayerListener {
    public final LorreTroMediaListAdapter adapter;
    public final VoiceItemBinding binding;
    /**
     * Total length in milliseconds, shown once by the constructor; progress callbacks do not
     * change it.
     */
    public final int totalMs;

    public VoiceProgressListener(LorreTroMediaListAdapter adapter, VoiceItemBinding binding, int totalMs) {
        this.adapter = adapter;
        this.binding = binding;
        this.totalMs = totalMs;
        binding.tvTotalProgress.setText(format(totalMs));
        binding.tvCurrentProgress.setText(format(0));
        binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_play);
    }

    /**
     * Formats milliseconds as mm:ss, clamping negatives to zero and dropping leftover
     * milliseconds. For example, 125400 ms gives 125 s, which is 02:05. Minutes are not capped, so
     * one hour shows as 60:00.
     */
    private static String format(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onStarted() {
        binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_stop);
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onProgress(int currentMs, int durationMs) {
        // Progress is set in milliseconds, which is the value SeekBarChangeListener passes back to
        // seekTo.
        binding.seekBar.setProgress(currentMs);
        binding.tvCurrentProgress.setText(format(currentMs));
    }

    @Override
    public void onPause() {
        binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_play);
    }

    @Override
    public void onCompletion() {
        binding.ivPlayOrPause.setImageResource(R.drawable.ic_video_play);
        // The seek bar and time go back to zero, so the row looks freshly bound.
        binding.seekBar.setProgress(0);
        binding.tvCurrentProgress.setText(format(0));
    }

    @Override
    public void onStop() {
        // Stop and error reset the row exactly as completion does.
        onCompletion();
    }

    @Override
    public void onError(Throwable error) {
        onCompletion();
    }
}
