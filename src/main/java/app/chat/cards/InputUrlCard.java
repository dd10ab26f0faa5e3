/*
 * View holder for a card that asks for a URL. It shows an optional display image, and only for the
 * last message of a chat with status 2, 5 or 6 that has an input card does it show the input row.
 * That row holds an EditText, an error line and a send button. The text is prefilled from
 * messageRenderer.inputValues, or else from the card's default value. It is then checked against
 * Patterns.WEB_URL. As a TextWatcher, the holder writes each edit back to
 * messageRenderer.inputValues under "value" and hides the error, so typed text survives a rebind.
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
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.messages2.MessageBinder;
import prefs.ChatPreferences;
import images.ImageLoader;
import listeners.CardActionListener;
import listeners.ChatCardListener;
import preferences.MessageUtils;

import java.util.Hashtable;
import java.util.List;

public final class InputUrlCard extends InputViewHolder implements TextWatcher {
    public final TextView errorView;
    public final CardActionListener cardListener;
    public final EditText urlInput;
    public final ImageView displayImage;
    public final LinearLayout inputParent;
    public final RelativeLayout sendButton;
    public final MessageBinder messageRenderer;
    public final TextView timeView;

    public InputUrlCard(ConstraintLayout parentView, ConstraintLayout actionLayout, CardActionListener cardListener, MessageBinder messageRenderer, ChatCardListener stateHolder) {
        // cardLayout, set from actionLayout, is held by the parent InputViewHolder.
        super(parentView,stateHolder);
        cardLayout = actionLayout;
        this.cardListener = cardListener;
        this.messageRenderer = messageRenderer;

        displayImage = parentView.findViewById(R.id.siq_chat_card_image);

        urlInput = parentView.findViewById(R.id.siq_chat_card_input_url_edittext);
        // The input background is built by c_2.x0 from the card button background colour attribute
        // and a 4dp value.
        urlInput.setBackground(com.bumptech.glide.c_2.x0(com.bumptech.glide.c_2.y0(urlInput.getContext(),
                R.attr.siq_chat_card_button_backgroundcolor), ChatPreferences.dpToPx(4f), 0, 0));
        urlInput.setTypeface(ChatPreferences.getFonts().regular);
        applyInputStyle(urlInput);

        inputParent = parentView.findViewById(R.id.siq_chat_card_input_url_parent);
        sendButton = parentView.findViewById(R.id.siq_chat_card_input_send_button);

        errorView = parentView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(ChatPreferences.getFonts().regular);
        timeView = parentView.findViewById(R.id.siq_input_url_timetextview);
        timeView.setTypeface(ChatPreferences.getFonts().regular);

    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);

        // hasNoInputImage stays true only when neither the display image nor the input row is
        // shown. It is then handed to bindTimeView.
        boolean hasNoInputImage = true;

        TextView textView = getMessageView();
        // The final flag is true for every message except the last one.
        MessageBinder.renderContent(textView, message.getContent(), message, isLeftAligned(), !message.isLastMessage());

        Message.Meta tempSalesIQMessage = message.getMeta();
        boolean bindInputUrlCard = true;

        if (tempSalesIQMessage != null && message.getMeta().getDisplayCard() != null && MessageUtils.getDisplayCardImage(message) != null) {
            displayImage.setVisibility(View.VISIBLE);

            ImageLoader.loadRounded(displayImage,
                    message.getMeta().getDisplayCard().getImage(), 10);

            hasNoInputImage = false;

        } else {
            displayImage.setVisibility(View.GONE);
        }

        // The listener is attached even when the image is hidden. It carries action code 10.
        displayImage.setOnClickListener(new ActionClickListener(this, message, 10));

        if (message.isLastMessage()) {
            // Any other status, a non-last message, or a missing meta or input card leaves
            // bindInputUrlCard true, and the row is hidden below.
            if (salesIQChat != null && (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5) && message.getMeta() != null
                    && message.getMeta().getInputCard() != null) {
                inputParent.setVisibility(View.VISIBLE);

                urlInput.setHint(message.getMeta().getInputCard().getPlaceholder());
                Hashtable inputValues = messageRenderer.inputValues;
                String value;
                // A cached value is preferred over the card's default, so text typed before a
                // rebind comes back.
                if (inputValues != null) {
                    value = (String) inputValues.get("value");
                } else {
                    value = null;
                }
                // An empty cached string counts as absent, so the card default is used instead.
                if (value != null && value.length() > 0) {
                    urlInput.setText(value);
                    urlInput.setSelection(urlInput.getText().toString().length());
                } else if (message.getMeta().getInputCard().getValue() != null) {
                    // The default is seeded into the cache here, so later binds take the cached
                    // branch. The cursor is moved to the end of the text.
                    Hashtable<String, String> values = new Hashtable<>();
                    values.put("value", message.getMeta().getInputCard().getValue());
                    messageRenderer.inputValues = values;
                    urlInput.setText(message.getMeta().getInputCard().getValue());
                    urlInput.setSelection(urlInput.getText().toString().length());
                } else {
                    // Clearing the field stops text from a recycled holder from showing.
                    urlInput.setText(null);
                }

                // post runs the DeferredTask on the UI thread after the current bind returns.
                urlInput.post(new DeferredTask(0, this));
                boolean showError = false;

                // Validation uses the trimmed text, and empty text never shows an error. For
                // example "abc def" fails WEB_URL, so the error line is shown at once.
                String url = urlInput.getText().toString().trim();
                if (url.length() > 0 && !Patterns.WEB_URL.matcher(url).matches()) {
                    showError = true;
                }


                showError(showError, message.getMeta());

                tintCursor(urlInput);

                float radius = ChatPreferences.dpToPx(3.0F);

                applyRoundedBackground(sendButton, radius, R.attr.colorAccent);

                sendButton.setOnClickListener(new InputSubmitClickListener(this, message));
                bindInputUrlCard = false;
                hasNoInputImage = false;
            }
        }
        // This hides the input row on every path where the input branch above did not run.
        if (bindInputUrlCard) {
            inputParent.setVisibility(View.GONE);
        }
        bindTimeView(message, hasNoInputImage, timeView);
    }

    /**
     * When b is true, meta must be non-null. The error text is the input card's first error
     * message, or the default string when that list is null or empty. With no input card, the
     * error view is shown with whatever text it already had.
     */
    public final void showError(boolean b, Message.Meta meta) {
        if (b) {
            errorView.setVisibility(View.VISIBLE);
            if (meta.getInputCard() != null) {
                List<String> errorMsg = meta.getInputCard().getError();
                if (errorMsg != null && errorMsg.size() > 0) {
                    errorView.setText(String.valueOf(errorMsg.get(0)));
                } else {
                    errorView.setText(R.string.livechat_widgets_input_url_error);
                }
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each change replaces the whole table with a new one holding only the "value" key.
        Hashtable<String, String> values = new Hashtable<>();
        values.put("value", charSequence.toString());
        messageRenderer.inputValues = values;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any edit hides the error. The URL is checked again only on the next bind.
        errorView.setVisibility(View.GONE);
    }
}
