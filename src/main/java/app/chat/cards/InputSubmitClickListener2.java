/*
 * Handles a tap on the name card's send button. If the text stored for the card is non-blank, it
 * is trimmed and sent as a WidgetInputName message through the chat fragment; otherwise an error
 * appears below the field.
 */
package app.chat.cards;

import android.view.View;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;
import java.util.List;

import listeners.CardActionListener;
import app.chat4.ChatFragment;
import app.message.MessageType;

public final class InputSubmitClickListener2 implements View.OnClickListener {
    public final NameInputCardViewHolder cardHolder;
    public final Message message;

    public InputSubmitClickListener2(NameInputCardViewHolder card, Message message) {
        this.cardHolder = card;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        NameInputCardViewHolder holder = this.cardHolder;
        String string = null;
        // Reads the latest text that the holder's onTextChanged stored under "value". A null table
        // means nothing has been typed or seeded.
        Hashtable hashtable = holder.inputState.inputValues;
        if (hashtable != null) {
            string = (String) hashtable.get("value");
        }
        // Whitespace-only input such as "  " trims to length 0 and takes the error path.
        if (string != null && string.trim().length() > 0) {
            CardActionListener cardActionListener = holder.inputListener;
            String trim = string.trim();
            MessageType messageType = MessageType.WidgetInputName;
            String trim2 = string.trim();
            // The cast assumes the holder's listener is a ChatFragment. Any other
            // CardActionListener throws ClassCastException here.
            ChatFragment chatFragment = (ChatFragment) cardActionListener;
            chatFragment.sendTextMessage(trim, messageType, trim2, null);
            // The stored value is cleared after sending, so a later rebind falls back to the
            // card's preset value or an empty field.
            holder.inputState.inputValues = null;
            return;
        }
        holder.errorView.setVisibility(View.VISIBLE);
        List<String> error = this.message.getMeta().getInputCard().getError();
        // The first server-supplied error text is used. If the list is null or empty, the default
        // name-error string resource is shown instead.
        if (error != null && error.size() > 0) {
            holder.errorView.setText(String.valueOf(error.get(0)));
        } else {
            holder.errorView.setText(R.string.livechat_messages_prechatform_traditional_name_error);
        }
    }
}
