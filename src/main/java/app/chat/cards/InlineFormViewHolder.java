/*
 * Binds an inline-form prompt: the message text plus a button that opens the form through
 * CardClickListener type 0, which reads formCallback from this holder. The button is shown only
 * for the last message when its metadata asks to hide the input and the chat status is 1, 5, 6 or
 * 7; otherwise it is hidden.
 */
package app.chat.cards;

import android.view.View;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.messages2.MessageBinder;
import listeners.ChatCardListener;

public final class InlineFormViewHolder extends MessageViewHolder {
    /**
     * Neither field is set by the constructor. inlineButton must be assigned before bind, which
     * uses it at once, and a null formCallback makes the button's click do nothing.
     */
    public ChatCardListener formCallback;
    public TextView inlineButton;

    public InlineFormViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        TextView contentTextView = getTextView();
        String content = message.getContent();
        boolean isBold = isContentBold();
        MessageBinder.bindText(contentTextView, content, message, isBold);
        TextView inlineButton = this.inlineButton;
        inlineButton.setText(R.string.livechat_messages_prechatform_inline_button);
        if (message.isLastMessage() && message.getMeta() != null && Boolean.TRUE.equals(message.getMeta().getHideInput())
                && (chat.getStatus() == 1 || chat.getStatus() == 7 || chat.getStatus() == 6 || chat.getStatus() == 5)) {
            inlineButton.setVisibility(View.VISIBLE);
            // Each visible bind attaches a new listener that holds this holder, so the click reads
            // whichever formCallback is set at that moment.
            inlineButton.setOnClickListener(new CardClickListener(0, this));
        } else {
            inlineButton.setVisibility(View.GONE);
        }
    }
}
