/*
 * Binds a widget card message, showing the image of the first card data value along with the
 * message text, time and status.
 */
package app.chat.cards;

import android.view.View;
import android.widget.ImageView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.messages2.MessageBinder;
import app.chat.ui.ClickDispatcher;
import images.ImageLoader;

public final class WidgetCardHolder extends MessageViewHolder {
    public static final int TYPE_CARD = 0;
    public ImageView image;

    public WidgetCardHolder(View itemView) {
        super(itemView);
    }

    /**
     * Reads the holder's currentMessage, which bindMessage calls after super.bindMessage. Any
     * missing level gives null, but an empty value list throws IndexOutOfBoundsException instead
     * of returning null.
     */
    public final Message.Meta.CardData.Value getCardValue() {
        return currentMessage.getMeta() != null
                && currentMessage.getMeta().getCardData() != null
                && currentMessage.getMeta().getCardData().getValue() != null
                ? currentMessage.getMeta().getCardData().getValue().get(0) : null;
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        Message.Meta.CardData.Value value = getCardValue();
        // Without a card value, this method leaves the image, text, time and status views
        // untouched.
        if (value != null) {
            String imageUrl = value.getImage();
            ImageLoader.loadImage(image, imageUrl, 10f);
            // The dispatcher is given the image view itself rather than the message; 8 is the
            // action selector passed to it.
            image.setOnClickListener(new ClickDispatcher(this, image, 8));
            MessageBinder.bindContent(getMessageTextView(), message.getContent(), message, getContentOption());
            getTimeTextView().setText(message.getFormattedClientTime());
            bindMessageStatus(message);
        }
    }
}
