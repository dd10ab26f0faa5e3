/*
 * Handles a tap on the email card's send button. It reads the draft stored in the holder's
 * messageRenderer.inputValues, not the EditText, and either sends the address or shows the card's
 * error.
 */
package app.chat.cards;

import android.util.Patterns;
import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;

import app.chat.messages2.MessageBinder;
import app.chat4.ChatFragment;
import app.message.MessageType;
import listeners.CardActionListener;

public final class EmailSubmitListener implements View.OnClickListener {
    public final EmailInputHolder holder;
    public final Message message;

    public EmailSubmitListener(EmailInputHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        String value;
        EmailInputHolder holder = this.holder;
        Hashtable hashtable = holder.messageRenderer.inputValues;
        if (hashtable != null) {
            value = (String) hashtable.get("value");
        } else {
            value = null;
        }
        
        // A missing table or a missing value leaves emailText null, which leads to the error
        // branch.
        String emailText = null;
        if (value != null) {
            emailText = value.trim();
        }
        
        if (emailText != null && emailText.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            CardActionListener actionListener = holder.inputSubmitter;
            String trimmedEmail = emailText.trim();
            MessageType messageType = MessageType.WidgetInputEmail;
            ((ChatFragment) actionListener).sendTextMessage(trimmedEmail, messageType, emailText, null);
            MessageBinder messageBinder = holder.messageRenderer;
            // Clearing the draft after sending keeps a later bind from restoring the address that
            // was just submitted.
            messageBinder.inputValues = null;
        } else {
            Message.Meta meta = this.message.getMeta();
            holder.showEmailError(true, meta);
        }
    }
}
