/*
 * Keeps the one process-wide audio playback: a MediaPlayer, the url and tag it plays, and a Timer
 * that runs a ProgressTask every 10 ms. PlaybackThread creates, pauses and seeks the player, and
 * PlayerPreparedListener starts it along with the timer. ProgressTask advances the cached position
 * on each tick and calls release once the player is gone or has stopped playing. The player and
 * timer changes made here happen under lock. Java monitors are reentrant, so release and the task
 * can call stopTimer while already holding it. handler posts progress runnables to the main
 * looper.
 */
package audio.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;

import app.chat.cards.PlaybackProgressUpdater;

import runnables.PlaybackUpdateRunnable;

public abstract class AudioPlayer {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static MediaPlayer mediaPlayer;
    public static ProgressTask progressTask;
    public static final Object lock = new Object();
    public static String currentUrl = null;
    public static String currentTag = null;
    public static Timer timer = null;

    /**
     * Compares str with currentUrl before taking the lock, then checks the player under it. The
     * result is true only for the current url with a live player that reports isPlaying. A null
     * str throws NullPointerException.
     */
    public static boolean isPlayingUrl(String str) {
        if (!str.equals(currentUrl)) {
            return false;
        }
        synchronized (lock) {
            MediaPlayer player = mediaPlayer;
            return player != null && player.isPlaying();
        }
    }

    /**
     * Installs a fresh timer and task and schedules the task at once, then every 10 ms. A running
     * timer is not cancelled here, which is why PlaybackThread calls stopTimer before it.
     */
    public static void startTimer() {
        synchronized (lock) {
            Timer newTimer = new Timer();
            timer = newTimer;
            ProgressTask newTask = new ProgressTask();
            progressTask = newTask;
            newTimer.schedule(newTask, 0L, 10L);
        }
    }

    public static void stopTimer() {
        synchronized (lock) {
            String str = currentUrl;
            // Needs a current url, a player and an updater registered for that url in
            // PositionCache.entries; then one last runnable carrying the cached position and the
            // playing state is posted to the main looper.
            if (str != null && mediaPlayer != null) {
                PlaybackProgressUpdater playbackProgressUpdater = (PlaybackProgressUpdater) PositionCache.entries.get(str);
                if (playbackProgressUpdater != null) {
                    boolean playing = mediaPlayer.isPlaying();
                    int position = PositionCache.getPosition(currentUrl);
                    handler.post(new PlaybackUpdateRunnable(playbackProgressUpdater, position, playing, 1));
                }
            }
            // Cancelling and purging the timer, cancelling the task and nulling timer turns any
            // tick still in flight into a no-op, because ProgressTask checks timer under the same
            // lock. progressTask keeps its old reference.
            Timer runningTimer = timer;
            if (runningTimer != null) {
                runningTimer.cancel();
                timer.purge();
                progressTask.cancel();
                timer = null;
            }
        }
    }

    /**
     * Does nothing without a player. It clears mediaPlayer, then resets and releases the player,
     * marks the current url's position -1 and clears the tag, but currentUrl is kept.
     */
    public static void release() {
        synchronized (lock) {
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                stopTimer();
                mediaPlayer = null;
                player.reset();
                player.release();
                PositionCache.setPosition(-1, currentUrl);
                currentTag = null;
            }
        }
    }
}
