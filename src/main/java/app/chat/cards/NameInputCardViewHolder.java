/*
 * Shows an input card that asks the visitor for a name. bind writes the message text and an
 * optional card image. It reveals an input field only for the last message of a chat whose status
 * is 2, 5 or 6, and only when an input card is present; the field is prefilled from the text typed
 * so far or from the card's preset value. As the visitor types, the holder stores the text in the
 * shared MessageBinder under "value" and hides the error, and the send button's
 * InputSubmitClickListener2 reads that same entry. timeFlag, which is passed to updateTimeView,
 * stays true only when neither the image nor the input field is shown.
 */
package app.chat.cards;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.Hashtable;

import listeners.CardActionListener;
import listeners.ChatCardListener;
import app.chat.messages2.MessageBinder;
import prefs.ChatPreferences;
import images.ImageLoader;
import preferences.MessageUtils;

public final class NameInputCardViewHolder extends InputViewHolder implements TextWatcher {
    /**
     * Receives the submitted name; the submit listener casts it to ChatFragment.
     */
    public final CardActionListener inputListener;
    /**
     * Holds the in-progress text in inputValues, which the submit listener also reads. On each
     * change the table is replaced rather than edited in place.
     */
    public final MessageBinder inputState;
    public final ImageView cardImage;
    public final EditText nameInput;
    public final LinearLayout inputParent;
    public final RelativeLayout sendButton;
    public final TextView errorView;
    public final TextView timeView;

    public NameInputCardViewHolder(ConstraintLayout itemView, ConstraintLayout bubbleLayout, CardActionListener cardActionListener, MessageBinder messageBinder, ChatCardListener chatCardListener) {
        super(itemView, chatCardListener);
        this.bubbleLayout = bubbleLayout;
        this.inputListener = cardActionListener;
        this.inputState = messageBinder;
        this.cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        this.nameInput = itemView.findViewById(R.id.siq_chat_card_input_name_edittext);
        this.nameInput.setBackground(c_2.x0(c_2.y0(this.nameInput.getContext(), R.attr.siq_chat_card_button_backgroundcolor), ChatPreferences.dpToPx(4.0f), 0, 0));
        this.nameInput.setTypeface(ChatPreferences.fonts().regular);
        this.addTextWatcher(this.nameInput);
        this.inputParent = itemView.findViewById(R.id.siq_chat_card_input_name_parent);
        this.sendButton = itemView.findViewById(R.id.siq_chat_card_input_send_button);
        ImageView button = itemView.findViewById(R.id.siq_chat_card_input_send_button_icon);
        button.setColorFilter(c_2.y0(button.getContext(), R.attr.siq_chat_message_inputcard_sendbutton_iconcolor));
        this.errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        this.errorView.setTypeface(ChatPreferences.fonts().regular);
        this.timeView = itemView.findViewById(R.id.siq_input_name_timetextview);
        this.timeView.setTypeface(ChatPreferences.fonts().regular);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit hides an error shown by a failed submit.
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        MessageBinder.setInputMessageContent(this.getContentView(), message.getContent(), message, this.isFirstInGroup(), !message.isLastMessage());
        boolean timeFlag = true;
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && MessageUtils.getCardImage(message) != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this.cardImage, message.getMeta().getDisplayCard().getImage(), 10.0f);
            timeFlag = false;
        } else {
            this.cardImage.setVisibility(View.GONE);
        }
        // The click listener is attached even when the image is hidden.
        this.cardImage.setOnClickListener(new ActionClickListener(this, message, 6));
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            this.inputParent.setVisibility(View.VISIBLE);
            String placeholder = message.getMeta().getInputCard().getPlaceholder();
            this.nameInput.setHint(placeholder);
            this.errorView.setVisibility(View.GONE);
            MessageBinder messageBinder = this.inputState;
            String action ;
            // A stored non-empty value wins, so typed text survives a rebind. An empty string
            // counts as nothing typed.
            if (messageBinder.inputValues != null) {
                action = (String)messageBinder.inputValues.get("value");
            }
            else
                action = null;
            // Prefer the text typed so far; fall back to the card's preset value.
            String edittextValue = null;
            if (action != null && action.length() > 0) {
                edittextValue = action;
            }
            else if (message.getMeta().getInputCard().getValue() != null) {
                // The preset is copied into inputValues so that pressing send without typing still
                // submits it.
                final Hashtable inputValues = new Hashtable();
                inputValues.put("value", message.getMeta().getInputCard().getValue());
                messageBinder.inputValues = inputValues;
                edittextValue = message.getMeta().getInputCard().getValue();
            }
            // Setting null clears text left over from a previous message bound to this recycled
            // holder.
            if (edittextValue != null) {
                this.nameInput.setText(edittextValue);
                // Moves the cursor to the end of the restored text.
                this.nameInput.setSelection(this.nameInput.getText().toString().length());
            }
            else {
                this.nameInput.setText(null);
            }
            showKeyboard(this.nameInput);
            this.setTint(this.sendButton, ChatPreferences.dpToPx(3.0f), R.attr.colorAccent);
            this.sendButton.setOnClickListener(new InputSubmitClickListener2(this, message));
            timeFlag = false;
        }
        else {
            // When the input is hidden, timeFlag keeps the value set by the image branch.
            this.inputParent.setVisibility(View.GONE);
        }
        this.updateTimeView(message, timeFlag, this.timeView);
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // Each change stores a fresh table holding only "value". A cleared field stores "", which
        // the submit listener treats as blank.
        final Hashtable inputValues = new Hashtable();
        inputValues.put("value", charSequence.toString());
        this.inputState.inputValues = inputValues;
    }
}
