/*
 * Binds a display-card chat message. The base binding runs first, then MessageBinder renders the
 * content. The card image is shown or hidden based on the message meta, and an input button is
 * offered only under the conditions checked below. Taps on that button reach onClick, which runs
 * an ArticlesLauncher for this holder after a short delay.
 */
package app.chat.cards;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import preferences.MessageUtils;
import images.ImageLoader;
import app.chat.messages2.MessageBinder;
import listeners.CardActionListener;
import listeners.ChatCardListener;

public final class DisplayCardViewHolder2 extends BaseMessageHolder implements View.OnClickListener {
    public CardActionListener eventListener;
    public ImageView cardImage;
    public Message currentMessage;
    public View inputButton;
    public TextView inputButtonLabel;
    public ChatCardListener listener;

    public DisplayCardViewHolder2(View view) {
        super(view);
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        // Keeps the last bound message on the holder so it can be read after bindMessage returns.
        this.currentMessage = message;
        MessageBinder.bind(getViewContext(), message.getContent(), message, getCardListener(), true);
        Message.Meta meta = message.getMeta();
        ImageView imageView = this.cardImage;
        // The image stays hidden (GONE) unless the meta, its display card and the card info from
        // MessageUtils are all present.
        if (meta == null || message.getMeta().getDisplayCard() == null || MessageUtils.getCardInfo(message) == null) {
            imageView.setVisibility(8);
        } else {
            imageView.setVisibility(0);
            ImageLoader.load(imageView, message.getMeta().getDisplayCard().getImage(), 10.0f);
        }
        // The image gets its click listener even when it is hidden.
        imageView.setOnClickListener(new ActionClickListener(this, message, 18));
        boolean isLastMessage = message.isLastMessage();
        View view = this.inputButton;
        // The input button is only offered on the last message of an open chat
        if (isLastMessage && salesIQChat != null && meta != null && meta.getInputCard() != null && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5)) {
            view.setVisibility(0);
            // The button shows only when meta and its input card exist. A null label falls back to
            // the timeslot button string.
            String label = message.getMeta().getInputCard().getLabel();
            TextView textView = this.inputButtonLabel;
            if (label == null) {
                textView.setText(R.string.livechat_widgets_timeslot_button);
            } else {
                textView.setText(label);
            }
            view.setOnClickListener(this);
        } else {
            // Any failed condition hides the button, so a holder bound again to another message
            // does not keep showing it.
            view.setVisibility(8);
        }
    }

    @Override
    public final void onClick(View view) {
        // Only clicks on the input button are acted on; the new Handler posts to the calling
        // thread's looper and runs ArticlesLauncher 200 ms later.
        if (view.getId() == this.inputButton.getId()) {
            new Handler().postDelayed(new ArticlesLauncher(this), 200L);
        }
    }
}
