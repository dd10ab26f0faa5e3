package audio.playback;

import android.media.MediaPlayer;

import java.util.TimerTask;

public final class ProgressTask extends TimerTask {
    /**
     * Ticks under the player's lock, so a pause (the player paused, then its timer stopped) is not
     * taken for the end of playback; a tick whose timer was stopped meanwhile does nothing.
     */
    @Override
    public final void run() {
        synchronized (AudioPlayer.lock) {
            if (AudioPlayer.progressTask == this && AudioPlayer.timer != null) {
                tick();
            }
        }
    }

    private void tick() {
        MediaPlayer mediaPlayer = AudioPlayer.mediaPlayer;
        // A missing or stopped player ends tracking: the position resets to -1 and the player is
        // released.
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            PositionCache.setPosition(-1, AudioPlayer.currentUrl);
            AudioPlayer.release();
        } else {
            String url = AudioPlayer.currentUrl;
            // Adds 10 per tick to match the 10 ms timer period, instead of asking the player.
            PositionCache.setPosition(PositionCache.getPosition(url) + 10, url);
        }
        AudioPlayer.handler.post(new TimerTickRunnable(this, 1));
    }
}
