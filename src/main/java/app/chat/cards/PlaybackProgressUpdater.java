/*
 * Pushes audio playback progress into a bound audio message row, updating its seek bar, duration
 * text and play or pause icon.
 */
package app.chat.cards;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class PlaybackProgressUpdater {
    public final AudioMessageViewHolder holder;
    public final Message message;

    public PlaybackProgressUpdater(AudioMessageViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    public final void updateProgress(int progress, boolean isPaused) {
        final AudioMessageViewHolder holder = this.holder;
        ChatActivity activity = (ChatActivity) holder.itemView.getContext();
        // The update is skipped when the activity is no longer live or the holder has no adapter
        // position (-1). A callback that arrives after the row is recycled or the screen has
        // closed therefore changes nothing.
        if (activity != null && LiveChatUtil.isActivityLive(activity) && holder.getAdapterPosition() != -1) {
            holder.seekBar.setProgress(progress);
            Message message = this.message;
            // A progress of -1 shows the message's full media duration instead of a formatted
            // position.
            if (progress != -1) {
                holder.durationText.setText(AudioMessageViewHolder.formatDuration(progress + ""));
            } else {
                holder.durationText.setText(message.getExtras().getMediaDurationText());
            }
            // When paused the play icon is shown so playback can resume; while playing, the pause
            // icon is shown.
            if (isPaused) {
                holder.playPauseIcon.setImageDrawable(
                        holder.getPlayIcon(holder.isIncoming(), message.getHasComment()));
            } else {
                holder.playPauseIcon.setImageDrawable(
                        holder.getPauseIcon(holder.isIncoming(), message.getHasComment()));
            }
        }
    }
}
