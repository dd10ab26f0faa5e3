package audio.playback;

import app.chat.cards.PlaybackProgressUpdater;

/**
 * A tick of the voice-note player's timer, on the main thread ([kind] 1): the playing card's
 * updater gets the current position.
 */
public final class TimerTickRunnable implements Runnable {
    public final ProgressTask task;
    public final int kind;

    public TimerTickRunnable(ProgressTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        String url = AudioPlayer.currentUrl;
        if (url == null) {
            return;
        }
        PlaybackProgressUpdater updater = (PlaybackProgressUpdater) PositionCache.entries.get(url);
        if (updater != null) {
            boolean playing;
            synchronized (AudioPlayer.lock) {
                playing = AudioPlayer.mediaPlayer != null && AudioPlayer.mediaPlayer.isPlaying();
            }
            updater.updateProgress(PositionCache.getPosition(url), !playing);
        }
    }
}
