/*
 * Handles a tap on a rich card's media. It does nothing without a callback.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat4.ChatFragment;
import app.message.MessageType;
import preferences.MessageUtils;

public final class MessageClickListener2 implements View.OnClickListener {
    public final RichCardView holder;
    public final Message message;

    public MessageClickListener2(RichCardView messageViewHolder, Message message) {
        this.holder = messageViewHolder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        RichCardView holder = this.holder;
        if (holder.callback != null) {
            // The image test comes first, so a video card that also has a card image opens the
            // image, through the chat fragment, instead of the video URL.
            if (holder.cardType == MessageType.WidgetImage || MessageUtils.getCardImage(this.message) != null) {
                ((ChatFragment) holder.callback).openBotCardImage(this.message);
            } else if (holder.cardType == MessageType.Video) {
                LiveChatUtil.openUrl(holder.videoUrl);
            }
        }
    }
}
