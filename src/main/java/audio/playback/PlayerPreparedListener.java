/*
 * Finishes a PlaybackThread request once its new MediaPlayer is prepared. It seeks to the
 * requested position, treating -1 as the start, starts playback, publishes the thread's url and
 * tag into AudioPlayer, and starts the progress timer.
 */
package audio.playback;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlaybackThread owner;

    public PlayerPreparedListener(PlaybackThread playbackThread) {
        this.owner = playbackThread;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PlaybackThread playbackThread = this.owner;
        int i = playbackThread.seekPosition;
        if (i == -1) {
            i = 0;
        }
        mediaPlayer.seekTo(i);
        mediaPlayer.start();
        // currentUrl changes only now, so until preparation completes, isPlayingUrl and
        // PlaybackThread still see the previous url.
        AudioPlayer.currentUrl = playbackThread.url;
        AudioPlayer.currentTag = playbackThread.tag;
        AudioPlayer.startTimer();
    }
}
