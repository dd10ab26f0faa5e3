/*
 * Holder for a bot message with an input card. It shows the text and an optional display-card
 * image that opens through ClickDispatcher type 11. Only for the last message of a chat with
 * status 2, 5 or 6 it also shows a tappable container with the card label. Tapping the container
 * posts ArticlesFragmentOpener after 200 ms, and that runner opens the widget fragment.
 */
package app.chat.cards;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import app.chat.messages2.MessageBinder;
import images.ImageLoader;
import listeners.CardActionListener;
import listeners.ChatCardListener;
import preferences.MessageUtils;
import app.chat.ui.ClickDispatcher;

public final class InputCardViewHolder extends BaseMessageHolder implements View.OnClickListener {
    public TextView timeView;
    public CardActionListener actionListener;
    public ChatCardListener messageListener;
    public ImageView cardImage;
    public LinearLayout inputContainer;
    public TextView labelView;

    public InputCardViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(SalesIQChat salesIQChat, Message message) {
        super.bind(salesIQChat, message);
        MessageBinder.setContent(getMessageTextView(), message.getContent(), message, isIncoming(), !message.isLastMessage());
        Message.Meta meta = message.getMeta();
        ImageView imageView = this.cardImage;
        boolean noExtras = false;
        boolean noImage = true;
        // The image is hidden when meta, the display card or the image from MessageUtils is
        // missing; when shown, the display card's own image url is loaded.
        if (meta == null || message.getMeta().getDisplayCard() == null || MessageUtils.getDisplayCardImage(message) == null) {
            imageView.setVisibility(8);
        } else {
            imageView.setVisibility(0);
            ImageLoader.loadImage(imageView, message.getMeta().getDisplayCard().getImage(), 10.0f);
            noImage = false;
        }
        // The image listener is set even while the image is hidden.
        imageView.setOnClickListener(new ClickDispatcher(this, message, 11));
        if (!message.isLastMessage() || salesIQChat == null || !(salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5)) {
            this.inputContainer.setVisibility(8);
            // noExtras is true only when both the container and the image are hidden; bindTime
            // gets it with the time view.
            noExtras = noImage;
        } else {
            // Requires meta and an input card in this branch; both are read without null checks.
            String label = message.getMeta().getInputCard().getLabel();
            // A card without its own label falls back to the schedule string resource.
            if (label == null) {
                this.labelView.setText(R.string.livechat_widgets_calendar_schedule);
            } else {
                this.labelView.setText(label);
            }
            this.inputContainer.setVisibility(0);
            this.inputContainer.setOnClickListener(this);
        }
        bindTime(this.currentMessage, noExtras, this.timeView);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == this.inputContainer.getId()) {
            // new Handler() needs a Looper on the calling thread, which the main thread has for
            // clicks; the runner opens the fragment after 200 ms.
            new Handler().postDelayed(new ArticlesFragmentOpener(this), 200L);
        }
    }
}
