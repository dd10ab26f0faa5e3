/*
 * Renders an operator message that asks the visitor for an email address, and keeps the typed
 * draft when the row is bound again. As a TextWatcher, onTextChanged writes each change into
 * messageRenderer.inputValues under "value". bindMessage reads that draft back before it falls
 * back to the card's prefilled value. The input row appears only on the chat's last message in
 * certain chat states. EmailSubmitListener then checks and sends the draft, and showEmailError
 * reports an address that does not match.
 */
package app.chat.cards;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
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
import java.util.List;

import app.chat.messages2.MessageBinder;
import images.ImageLoader;
import listeners.CardActionListener;
import listeners.ChatCardListener;
import prefs.ChatPreferences;
import preferences.MessageUtils;

public final class EmailInputHolder extends InputViewHolder implements TextWatcher {

    public final ConstraintLayout typeInputLayout;
    public final LinearLayout emailParent;
    public final EditText emailEditText;
    public final ImageView cardImage;
    public final RelativeLayout sendButton;
    public final TextView errorView, timeView;
    /**
     * On submit this is cast to ChatFragment, so it must be one.
     */
    public final CardActionListener inputSubmitter;
    public final MessageBinder messageRenderer;

    /**
     * When shown, the text is the first error from the input card, or a built-in default when that
     * list is null or empty. If the meta has no input card, the view becomes visible and keeps its
     * earlier text.
     */
    public final void showEmailError(boolean show, Message.Meta meta) {
        if (show) {
            this.errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                List<String> error = meta.getInputCard().getError();
                if (error == null || error.size() <= 0) {
                    this.errorView.setText(R.string.livechat_messages_prechatform_traditional_email_error);
                } else {
                    this.errorView.setText(error.get(0));
                }
            }
        } else {
            this.errorView.setVisibility(View.GONE);
        }
    }

    public EmailInputHolder(ConstraintLayout rootView, ConstraintLayout contentView, CardActionListener cardActionListener, MessageBinder messageBinder, ChatCardListener cardListener) {
        super(rootView, cardListener);
        // contentLayout is set right after super, before any other setup.
        contentLayout = contentView;
        this.inputSubmitter = cardActionListener;
        this.messageRenderer = messageBinder;
        this.typeInputLayout = rootView.findViewById(R.id.siq_chat_card_type_input_email);
        this.cardImage = rootView.findViewById(R.id.siq_chat_card_image);
        this.emailEditText = rootView.findViewById(R.id.siq_chat_card_input_email_edittext);

        // The field background uses the card button color with 4dp corners.
        this.emailEditText.setBackground(c_2.x0(c_2.y0(this.emailEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), ChatPreferences.dpToPx(4.0f), 0, 0));
        this.emailEditText.setTypeface(ChatPreferences.getTypefaces().regular);
        applyInputStyle(this.emailEditText);
        this.emailParent = rootView.findViewById(R.id.siq_chat_card_input_email_parent);
        this.sendButton = rootView.findViewById(R.id.siq_chat_card_input_send_button);
        this.errorView = rootView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(ChatPreferences.getTypefaces().regular);
        this.timeView = rootView.findViewById(R.id.siq_input_email_timetextview);
        timeView.setTypeface(ChatPreferences.getTypefaces().regular);
    }

    @Override
    public void bindMessage(final SalesIQChat chat, final Message message) {
        super.bindMessage(chat, message);
        String txt;

        applyBubbleBackground(this.typeInputLayout, R.attr.siq_chat_message_backgroundcolor_operator);
        TextView messageText = this.getMessageTextView();
        MessageBinder.bind(messageText, message.getContent(), message, hasAvatar(), !message.isLastMessage());

        boolean hideTime = false;
        boolean noCardImage;

        // The card image needs a meta, a display card and card data from MessageUtils. Otherwise
        // it is hidden, and noCardImage records that for the time flag.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && MessageUtils.getCardData(message) != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(cardImage, message.getMeta().getDisplayCard().getImage(), 12f);
            noCardImage = false;
        } else {
            this.cardImage.setVisibility(View.GONE);
            noCardImage = true;
        }

        this.cardImage.setOnClickListener(new ActionClickListener(this, message, 5));

        // The input is offered only on the last message, when chat is non-null, its status is 2, 5
        // or 6 and an input card is present.
        if (message.isLastMessage() && chat != null && (chat.getStatus() == 2 || chat.getStatus() == 6 || chat.getStatus() == 5) && message.getMeta() != null && message.getMeta().getInputCard() != null) {
            this.emailParent.setVisibility(View.VISIBLE);
            this.emailEditText.setHint(message.getMeta().getInputCard().getPlaceholder());

            // A non-empty draft takes priority over the card's own value.
            Hashtable hashtable = messageRenderer.inputValues;
            if (hashtable != null) {
                txt = (String) hashtable.get("value");
            } else {
                txt = null;
            }

            // With no draft, the card's value is seeded both into the field and into inputValues,
            // so a submit without typing still finds it.
            if (txt == null || txt.isEmpty()) {
                if (message.getMeta().getInputCard().getValue() != null) {
                    Hashtable hashtable1 = new Hashtable();
                    hashtable1.put("value", message.getMeta().getInputCard().getValue());
                    messageRenderer.inputValues = hashtable1;
                    this.emailEditText.setText(message.getMeta().getInputCard().getValue());
                    // Moves the caret to the end of the restored text.
                    this.emailEditText.setSelection(this.emailEditText.getText().toString().length());
                } else {
                    this.emailEditText.setText(null);
                }
            } else {
                this.emailEditText.setText(txt);
                this.emailEditText.setSelection(this.emailEditText.getText().toString().length());
            }
            String emailText = this.emailEditText.getText().toString().trim();
            boolean emailValid = emailText.length() <= 0 || Patterns.EMAIL_ADDRESS.matcher(emailText).matches();
            showEmailError(!emailValid, message.getMeta());
            focusInput(this.emailEditText);
            applyTint(this.sendButton, ChatPreferences.dpToPx(3.0f), R.attr.colorAccent);
            this.sendButton.setOnClickListener(new EmailSubmitListener(this, message));
        } else {
            this.emailParent.setVisibility(View.GONE);
            // hideTime ends up true only when both the input row and the card image are hidden.
            hideTime = noCardImage;

        }

        updateTimeView(message, hideTime, timeView);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit hides a shown error until the next check.
        this.errorView.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // A new table replaces the old one on each change, so inputValues holds only the latest
        // text.
        Hashtable hashtable = new Hashtable();
        hashtable.put("value", charSequence.toString());
        this.messageRenderer.inputValues = hashtable;
    }
}
