/*
 * Plays one audio source at a time through a single shared MediaPlayer and sends player events to
 * listeners registered under each source path. CompositeListener holds the current path and
 * forwards each event only to the listener list stored under that path, in the map it shares with
 * AudioPlayer. Calling play again with the current path toggles pause and resume. Calling it with
 * another path ends the old source, resets the player and prepares the new one asynchronously. The
 * prepared callback starts playback and begins a one-second progress loop on a main-thread
 * Handler, and a 15-second timeout resets a preparation that never completes.
 */
package whatsapp.scan.whatscan.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import collections.CollectionUtils;
import common.Strings;
import app.logging.Logger2;
import whatsapp.scan.whatscan.MyApp;

public class AudioPlayer {

    /**
     * Created lazily by getInstance, with no synchronization.
     */
    public static AudioPlayer instance;
    /**
     * Null until initPlayer runs; public methods either return early or call initPlayer when it is
     * null.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Bound to the main looper, so progress ticks and the preparation timeout both run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Calls scheduleProgress, which posts this same Runnable again, so the loop runs until
     * removeCallbacks cancels it.
     */
    public final Runnable progressUpdater = () -> scheduleProgress();

    public final Runnable timeoutChecker = new Runnable() {
        @Override
        public void run() {
            AudioPlayer audio = AudioPlayer.this;
            // Acts only while preparation is pending; onPrepared clears preparing and removes this
            // callback first.
            if(audio.preparing) {
                // reset abandons the pending prepareAsync and returns the player to its idle
                // state.
                audio.mediaPlayer.reset();
                AudioPlayer.this.dispatcher.onError(new RuntimeException(Strings.text("", "")));
            }
        }
    };

    /**
     * Keyed by source path and shared with dispatcher, so listeners added here are found by its
     * currentListeners lookups.
     */
    public final Map<String, ArrayList<PlayerListener>> listenersByPath = new HashMap<>();

    public final CompositeListener dispatcher = new CompositeListener(listenersByPath);

    /**
     * Position in milliseconds applied right after start in onPrepared; play sets it to 0 after
     * each prepareAsync.
     */
    public int pendingSeek = 0;

    /**
     * True from prepareAsync until onPrepared; play ignores toggles while it is set, and
     * timeoutChecker uses it to decide whether to give up.
     */
    public boolean preparing = false;
    /**
     * Path being prepared; onPrepared makes it current and then clears it.
     */
    public String pendingPath = null;

    // ---------- Player listener interface ----------
    public interface PlayerListener {
        void onLoading();
        void onStarted();
        void onPrepared();
        void onProgress(int currentMs, int durationMs);
        void onPause();
        void onCompletion();
        void onStop();
        void onError(Throwable error);
    }

    // ---------- Composite dispatcher ----------
    public static class CompositeListener implements PlayerListener {

        public final Map<String, ArrayList<PlayerListener>> listenersMap;
        /**
         * Selects which listener list receives events; a null path or a path with no entry means
         * events are dropped.
         */
        public String currentPath;

        public CompositeListener(Map<String, ArrayList<PlayerListener>> listenersMap) {
            this.listenersMap = listenersMap;
        }

        @Override
        public void onLoading() {
            if (hasNoListeners()) return;
            for (PlayerListener p : currentListeners()) {
                if (p != null) p.onLoading();
            }
        }

        @Override
        public void onStarted() {
            if (hasNoListeners()) return;
            for (PlayerListener p : currentListeners()) {
                if (p != null) p.onStarted();
            }
        }

        @Override
        public void onPrepared() {
            if (hasNoListeners()) return;
            for (PlayerListener p : currentListeners()) {
                if (p != null) p.onPrepared();
            }
        }

        @Override
        public void onProgress(int currentMs, int durationMs) {
            if (hasNoListeners()) return;
            for (PlayerListener p : currentListeners()) {
                if (p != null) p.onProgress(currentMs, durationMs);
            }
        }

        @Override
        public void onPause() {
            if (hasNoListeners()) return;
            for (PlayerListener p : currentListeners()) {
                if (p != null) p.onPause();
            }
        }

        @Override
        public void onCompletion() {
            // clearCurrent returns early when there are no listeners, so in this branch
            // currentPath stays as it was.
            if (hasNoListeners()) {
                clearCurrent();
                return;
            }
            for (PlayerListener p : currentListeners()) {
                if (p != null) p.onCompletion();
            }
            clearCurrent();
        }

        @Override
        public void onStop() {
            if (hasNoListeners()) return;
            for (PlayerListener p : currentListeners()) {
                if (p != null) p.onStop();
            }
        }

        @Override
        public void onError(Throwable error) {
            if (hasNoListeners()) return;
            for (PlayerListener p : currentListeners()) {
                if (p != null) p.onError(error);
            }
        }

        public boolean hasNoListeners() {
            return CollectionUtils.isEmpty(currentListeners());
        }

        public void setCurrentPath(String path) {
            currentPath = path;
            LogHelper.logToFile(Strings.text("", "") + currentPath);
        }

        /**
         * Clears currentPath only when that path has listeners; afterwards events reach no one
         * until setCurrentPath is called again.
         */
        public final void clearCurrent() {
            if (hasNoListeners()) return;
            currentPath = null;
            LogHelper.logToFile(Strings.text("", ""));
        }

        public ArrayList<PlayerListener> currentListeners() {
            // HashMap.get returns null for an unknown path, and also for a null path unless a null
            // key was stored.
            return listenersMap.get(currentPath);
        }
    }

    /**
     * Also recreates the MediaPlayer if it is null, so callers always get an initialized player.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        if (instance.mediaPlayer == null) {
            instance.initPlayer();
        }
        return instance;
    }

    public final void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                LogHelper.logToFile(Strings.text("", ""));
                AudioPlayer audioplayer = AudioPlayer.this;
                // Stops the progress loop before notifying listeners, so no onProgress follows
                // onCompletion.
                audioplayer.handler.removeCallbacks(audioplayer.progressUpdater);
                AudioPlayer.this.dispatcher.onCompletion();
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                LogHelper.logToFile(Strings.text("", ""));
                AudioPlayer audioplayer = AudioPlayer.this;
                // Preparation finished, so the 15-second timeout is cancelled.
                audioplayer.handler.removeCallbacks(audioplayer.timeoutChecker);
                audioplayer = AudioPlayer.this;
                // Makes the prepared path current again, since stop or an earlier completion may
                // have cleared it after play set it.
                audioplayer.dispatcher.setCurrentPath(audioplayer.pendingPath);
                audioplayer = AudioPlayer.this;
                audioplayer.pendingPath = null;
                audioplayer.preparing = false;
                audioplayer = AudioPlayer.this;
                audioplayer.mediaPlayer.start();
                audioplayer = AudioPlayer.this;
                audioplayer.mediaPlayer.seekTo(audioplayer.pendingSeek);
                audioplayer = AudioPlayer.this;
                // Drops any pending tick so that scheduleProgress below does not start a second
                // loop.
                audioplayer.handler.removeCallbacks(audioplayer.progressUpdater);
                AudioPlayer.this.dispatcher.onPrepared();
                // Sends an immediate update so listeners learn the duration without waiting for
                // the first tick.
                AudioPlayer.this.dispatcher.onProgress(player.getCurrentPosition(), player.getDuration());
                AudioPlayer.this.scheduleProgress();
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                LogHelper.logToFile(Strings.text("", "") + what + Strings.text("", "") + extra);
                AudioPlayer.this.dispatcher.onError(new RuntimeException(Strings.text("", "")));
                // Returning false makes MediaPlayer also invoke the completion listener, so
                // listeners get onError followed by onCompletion.
                return false;
            }
        });
    }

    /**
     * Does nothing without a URI. If localPath is already current, it toggles: playing pauses,
     * paused resumes, and preparing ignores the call. Otherwise the listeners of the old path get
     * onCompletion and the new source is prepared.
     */
    public void play(String localPath, Uri resourcePath) {
        if (resourcePath == null) return;
        if (mediaPlayer == null) {
            initPlayer();
        }
        LogHelper.logToFile(Strings.text("", "") + localPath);
        String currentPath = dispatcher.currentPath;
        if (!TextUtils.isEmpty(currentPath)) {
            if (currentPath.equals(localPath)) {
                LogHelper.logToFile(Strings.text("", "") + mediaPlayer.isPlaying());
                // Example: with "a" current and playing, play("a") dispatches onPause and pauses;
                // a second play("a") resumes and restarts the progress loop.
                if (mediaPlayer.isPlaying()) {
                    dispatcher.onPause();
                    mediaPlayer.pause();
                    return;
                }
                if (preparing) {
                    return;
                }
                mediaPlayer.start();
                handler.removeCallbacks(progressUpdater);
                scheduleProgress();
                return;
            }
            // Ends the old source for its listeners; this can clear currentPath before the new
            // path is set below.
            dispatcher.onCompletion();
        }
        pendingPath = localPath;
        // Set before reset so that the new path's listeners receive onStarted below.
        dispatcher.setCurrentPath(localPath);
        // reset is required before setDataSource on a player that already had a source.
        mediaPlayer.reset();
        LogHelper.logToFile(Strings.text("", ""));
        try {
            mediaPlayer.setDataSource(MyApp.instance, resourcePath);
            // onStarted fires before prepareAsync; onPrepared follows later on the prepared
            // callback.
            dispatcher.onStarted();
            preparing = true;
            mediaPlayer.prepareAsync();
            pendingSeek = 0;
            // gives up when preparing takes longer than 15 seconds
            handler.postDelayed(timeoutChecker, 15000);
        } catch (Exception e) {
            // If setDataSource throws, preparing keeps its previous value and no timeout is
            // posted; the new path's listeners get onError.
            LogHelper.logToFile(Strings.text("", ""));
            Logger2.getInstance().logError(e);
            dispatcher.onError(e);
        }
    }

    /**
     * Acts only when sourcePath is the current path. While playing it seeks and pushes progress at
     * once; while paused it seeks and resumes.
     */
    public void seekTo(String sourcePath, int positionMs) {
        if (mediaPlayer == null) {
            return;
        }
        if (TextUtils.isEmpty(sourcePath)) {
            return;
        }

        String currentPath = dispatcher.currentPath;
        if (TextUtils.isEmpty(currentPath)) {
            return;
        }

        if (!currentPath.equals(sourcePath)) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(positionMs);
            dispatcher.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
            return;
        }
        mediaPlayer.seekTo(positionMs);
        // No progress is dispatched here; it relies on the progress loop, which pause leaves
        // running.
        mediaPlayer.start();
    }

    /**
     * No-op unless playing, so listeners get onPause only on a real transition; the progress loop
     * keeps running.
     */
    public void pause() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            dispatcher.onPause();
        }
    }

    /** Stops the voice note that plays now: it pauses, its listeners hear onStop, and none is current any more. */
    public void stop() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Unlike pause, this cancels the progress loop.
        handler.removeCallbacks(progressUpdater);
        dispatcher.onStop();
        // setCurrentPath(null) rather than clearCurrent, so the path is cleared even when it has
        // no listeners.
        dispatcher.setCurrentPath(null);
    }

    public final void scheduleProgress() {
        if (mediaPlayer == null) return;
        // The loop keeps reposting while paused but reports progress only while playing.
        if (mediaPlayer.isPlaying()) {
            dispatcher.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
        }
        handler.postDelayed(progressUpdater, 1000);
    }

    /**
     * The new listener gets onLoading at once. Adding the same listener twice stores it twice, so
     * it then receives each event twice.
     */
    public void addListener(String sourcePath, PlayerListener listener) {
        if (TextUtils.isEmpty(sourcePath)) return;
        if (listener == null) return;
        listener.onLoading();

        CompositeListener composite = dispatcher;
        boolean isCurrent = !TextUtils.isEmpty(composite.currentPath) && composite.currentPath.equals(sourcePath);

        ArrayList<PlayerListener> list = listenersByPath.get(sourcePath);
        if (list == null) {
            list = new ArrayList<>();
            listenersByPath.put(sourcePath, list);
        }
        list.add(listener);

        // When the path is current, all of its listeners, not only the new one, get onProgress,
        // plus onPause if playback is not running.
        if (isCurrent) {
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                dispatcher.onProgress(player.getCurrentPosition(), mediaPlayer.getDuration());
                if (!mediaPlayer.isPlaying()) {
                    dispatcher.onPause();
                }
            }
        }
    }

    public void removeListener(String sourcePath, PlayerListener listener) {
        if (TextUtils.isEmpty(sourcePath)) return;
        if (listener == null) return;

        ArrayList<PlayerListener> list = listenersByPath.get(sourcePath);
        if (CollectionUtils.isEmpty(list)) return;

        // ArrayList.remove drops only the first equal entry; an emptied list stays in the map.
        list.remove(listener);
    }

    /**
     * Returns false while preparing or paused, even for the current path.
     */
    public boolean isPlayingPath(String sourcePath) {
        if (mediaPlayer == null) return false;
        String currentPath = dispatcher.currentPath;
        if (TextUtils.isEmpty(currentPath)) {
            return false;
        }
        if (!currentPath.equals(sourcePath)) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }
}
