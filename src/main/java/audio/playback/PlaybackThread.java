/*
 * Carries out one play, pause or seek request for a url on its own thread, against the shared
 * AudioPlayer state. If that url is already loaded in a live player, a seekPosition of -1 pauses
 * and stops the progress timer, and any other value seeks there, resumes and restarts the timer.
 * Otherwise it releases the current player and prepares a new MediaPlayer on uri asynchronously.
 * PlayerPreparedListener then finishes the start and records url and tag.
 */
package audio.playback;

import android.media.MediaPlayer;
import android.net.Uri;

import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import appcontext.AppContextHolder;

public final class PlaybackThread extends Thread {
    public final String url;
    public final int seekPosition;
    public final Uri uri;
    public final String tag;

    public PlaybackThread(int seekPosition, Uri uri, String url, String tag) {
        this.url = url;
        this.seekPosition = seekPosition;
        this.uri = uri;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // currentUrl and mediaPlayer are read without the lock, so each branch rechecks under lock
        // that the same player is still installed. If it was replaced or released in the meantime,
        // the request is dropped.
        String currentUrl = AudioPlayer.currentUrl;
        String url = this.url;
        if (url.equals(currentUrl)) {
            MediaPlayer mediaPlayer = AudioPlayer.mediaPlayer;
            if (mediaPlayer != null) {
                int i = this.seekPosition;
                if (i == -1) {
                    synchronized (AudioPlayer.lock) {
                        if (AudioPlayer.mediaPlayer == mediaPlayer) {
                            mediaPlayer.pause();
                            AudioPlayer.stopTimer();
                        }
                    }
                    return;
                } else {
                    synchronized (AudioPlayer.lock) {
                        if (AudioPlayer.mediaPlayer == mediaPlayer) {
                            mediaPlayer.seekTo(i);
                            mediaPlayer.start();
                            // Stopping first cancels the old timer, so only one ProgressTask runs
                            // after startTimer. If an updater is registered, it also posts the
                            // cached position.
                            AudioPlayer.stopTimer();
                            AudioPlayer.startTimer();
                        }
                    }
                    return;
                }
            }
        }
        // A player for a different url, or a stale one, is released before the new player is
        // stored in mediaPlayer.
        AudioPlayer.release();
        try {
            AudioPlayer.mediaPlayer = new MediaPlayer();
            MediaPlayer player = AudioPlayer.mediaPlayer;
            player.setAudioStreamType(3);
            AppContextHolder appContextHolder = MobilistenInitProvider.W;
            player.setDataSource(AppContextHolder.getContext(), this.uri);
            AudioPlayer.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            AudioPlayer.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure while creating or preparing the player is only logged, and the thread
            // ends without starting playback.
            LiveChatUtil.log(e);
        }
    }
}
