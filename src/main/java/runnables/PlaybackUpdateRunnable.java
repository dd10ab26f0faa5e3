package runnables;

import app.chat.cards.PlaybackProgressUpdater;

/** Hands an audio card the player's position and state on the main thread ([kind] 1: the voice-note player). */
public final class PlaybackUpdateRunnable implements Runnable {
    public final PlaybackProgressUpdater updater;
    public final int position;
    public final boolean playing;
    public final int kind;

    public PlaybackUpdateRunnable(PlaybackProgressUpdater updater, int position, boolean playing, int kind) {
        this.updater = updater;
        this.position = position;
        this.playing = playing;
        this.kind = kind;
    }

    @Override
    public void run() {
        updater.updateProgress(position, !playing);
    }
}
