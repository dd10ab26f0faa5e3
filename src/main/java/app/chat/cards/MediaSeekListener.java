/*
 * Reacts to user drags on an audio message's seek bar. It saves the new position under the media
 * key and updates the duration label. When this key is the one playing, it also restarts playback
 * from that position.
 */
package app.chat.cards;

import android.net.Uri;
import android.widget.SeekBar;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.File;

import audio.playback.AudioPlayer;
import audio.playback.PlaybackThread;
import audio.playback.PositionCache;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final AudioMessageViewHolder owner;

    public final File file;
    public final Message message;
    public final String mediaKey;

    public MediaSeekListener(AudioMessageViewHolder owner, String mediaKey, Message message, File file) {
        this.owner = owner;
        this.mediaKey = mediaKey;
        this.message = message;
        this.file = file;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made by code are ignored, so only drags change the cached position or
        // playback.
        if (fromUser) {
            PositionCache.setPosition(progress, this.mediaKey);
            Message message = this.message;
            AudioMessageViewHolder audioMessageViewHolder = this.owner;
            // A negative progress shows the message's stored duration text instead of the
            // formatted position.
            if (progress > -1) {
                audioMessageViewHolder.durationText.setText(AudioMessageViewHolder.formatDuration("" + progress));
            } else {
                audioMessageViewHolder.durationText.setText(message.getExtras().getMediaDurationText());
            }
            // Seek the running playback to the new position
            if (AudioPlayer.isPlayingUrl(this.mediaKey)) {
                // Each drag step during playback starts a new PlaybackThread with the position,
                // the local file's URI, the key and the message id.
                new PlaybackThread(progress, Uri.fromFile(this.file), this.mediaKey, message.getId()).start();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
