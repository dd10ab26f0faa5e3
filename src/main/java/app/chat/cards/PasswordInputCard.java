/*
 * Binds an operator chat message that may carry a display image and a password input form, and
 * remembers what the user types across rebinds. The constructor looks up and styles every child
 * view once. bindMessage() then decides per message which parts are visible. Text changes are
 * written as a single "value" entry into the shared MessageBinder's inputValues. bindMessage()
 * reads that entry back to refill the field, so a typed password survives view recycling. The time
 * label is shown only when neither the image nor the input form is visible.
 */
package app.chat.cards;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import prefs.ChatPreferences;
import preferences.MessageUtils;
import images.ImageLoader;
import app.chat.messages2.MessageBinder;
import listeners.CardActionListener;
import listeners.ChatCardListener;

import java.util.Hashtable;

/**
 * Acts as its own TextWatcher: onTextChanged stores input and afterTextChanged clears the error
 * view.
 */
public final class PasswordInputCard extends InputViewHolder implements TextWatcher {
    public final CardActionListener cardActions;
    public final MessageBinder inputState;
    public final ConstraintLayout passwordCardLayout;
    public final ImageView cardImage;
    public final LinearLayout passwordParent;
    public final EditText passwordEditText;
    public final LinearLayout buttonLayout;
    public final RelativeLayout visibilityToggle;
    public final ImageView visibilityIcon;
    public final TextView errorView;
    public final TextView timeTextView;

    /**
     * The first layout is the inflated item root and is searched for every child view. The second
     * is kept as parentLayout. The binder is shared state that holds the typed value between
     * binds.
     */
    public PasswordInputCard(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, CardActionListener cardActionListener, MessageBinder messageBinder, ChatCardListener chatCardListener) {
        super(constraintLayout, chatCardListener);
        this.parentLayout = constraintLayout2;
        this.cardActions = cardActionListener;
        this.inputState = messageBinder;

        ConstraintLayout frame = constraintLayout.findViewById(R.id.siq_chat_card_type_input_password);
        this.passwordCardLayout = frame;

        this.cardImage = constraintLayout.findViewById(R.id.siq_chat_card_image);
        this.passwordParent = constraintLayout.findViewById(R.id.siq_chat_card_input_password_parent);

        EditText editText = constraintLayout.findViewById(R.id.siq_chat_card_input_password_edittext);
        this.passwordEditText = editText;
        // The field background is built from the theme's card button colour with a 4dp value, so
        // it matches the submit button.
        Drawable bg = c_2.x0(
                c_2.y0(editText.getContext(), R.attr.siq_chat_card_button_backgroundcolor),
                ChatPreferences.dpToPx(4f), 0, 0);
        editText.setBackground(bg);
        editText.setTypeface(ChatPreferences.getFonts().regularFont);
        prepareInput(editText);

        LinearLayout  buttonLayout = constraintLayout.findViewById(R.id.siq_chat_card_button);
        this.buttonLayout = buttonLayout;
        // Tints the button's existing background in place with SRC_ATOP, keeping the drawable's
        // shape while replacing its colour.
        buttonLayout.getBackground().setColorFilter(c_2.y0(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        TextView buttonText = constraintLayout.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTextColor(c_2.y0(buttonLayout.getContext(), R.attr.colorAccent));
        buttonText.setTypeface(ChatPreferences.getFonts().boldFont);

        this.visibilityToggle = constraintLayout.findViewById(R.id.siq_chat_card_input_password_visibilityLayout);

        ImageView iconView = constraintLayout.findViewById(R.id.siq_chat_card_input_password_visibilityIcon);
        this.visibilityIcon = iconView;
        iconView.setColorFilter(c_2.y0(iconView.getContext(), R.attr.siq_chat_password_visibility_iconcolor), PorterDuff.Mode.SRC_ATOP);

        TextView error = constraintLayout.findViewById(R.id.siq_chat_card_input_errorview);
        this.errorView = error;
        error.setTypeface(ChatPreferences.getFonts().regularFont);

        TextView time = constraintLayout.findViewById(R.id.siq_input_password_timetextview);
        this.timeTextView = time;
        time.setTypeface(ChatPreferences.getFonts().regularFont);
    }

    @Override
    public final void bindMessage(SalesIQChat salesIQChat, Message message) {
        super.bindMessage(salesIQChat, message);
        // Starts true and is cleared whenever an image or the input form is shown; it is finally
        // passed to bindTimeView.
        boolean ifDisplayTime = true;

        MessageViewHolder.applyBackground(this.passwordCardLayout, R.attr.siq_chat_message_backgroundcolor_operator);

        // The last argument is true for every message except the last one in the chat.
        MessageBinder.bind(this.getMessageTextView(), message.getContent(), message, this.getTextOptions(), !message.isLastMessage());

        // The image is shown only when the meta, its display card and
        // MessageUtils.getDisplayCard(message) are all non-null; otherwise it is hidden, so
        // recycled views do not keep an old image.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && MessageUtils.getDisplayCard(message) != null) {
            this.cardImage.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(this.cardImage, message.getMeta().getDisplayCard().getImage(), 10f);
            ifDisplayTime = false;
        } else {
            this.cardImage.setVisibility(View.GONE);
        }

        // The click listener is attached even when the image is GONE, with action code 7.
        this.cardImage.setOnClickListener(new ActionClickListener(this, message, 7));

        // The form is interactive only on the last message of a chat whose status is 2, 5 or 6 and
        // whose meta has an input card. Any other message, such as an older one in the same chat,
        // shows neither the field nor the button.
        if (message.isLastMessage() && salesIQChat != null &&
                (salesIQChat.getStatus() == 2 || salesIQChat.getStatus() == 6 || salesIQChat.getStatus() == 5) &&
                message.getMeta() != null && message.getMeta().getInputCard() != null) {

            this.passwordParent.setVisibility(View.VISIBLE);
            this.passwordEditText.setHint(message.getMeta().getInputCard().getPlaceholder());
            this.buttonLayout.setVisibility(View.VISIBLE);
            // Each bind that shows the form hides any error left from a previous binding of this
            // recycled view.
            this.errorView.setVisibility(View.GONE);

            // Restores the text saved by onTextChanged. A missing table, a missing key or an empty
            // string all clear the field instead.
            Hashtable values = this.inputState.inputValues;
            String value = values != null ? (String) values.get("value") : null;

            if (value == null || value.length() <= 0) {
                this.passwordEditText.setText(null);
            } else {
                this.passwordEditText.setText(value);
                EditText editText = this.passwordEditText;
                // Puts the cursor after the restored text. For example, a saved value of "abc"
                // gives selection index 3.
                editText.setSelection(editText.getText().toString().length());
            }

            // Index 0 handles the show/hide toggle, and index 1 handles the submit button, with
            // the same listener class.
            PasswordVisibilityListener visibilityListener = new PasswordVisibilityListener(this, 0);
            this.visibilityToggle.setOnClickListener(visibilityListener);

            PasswordVisibilityListener buttonListener = new PasswordVisibilityListener(this, 1);
            this.buttonLayout.setOnClickListener(buttonListener);
            ifDisplayTime = false;
        } else {
            this.passwordParent.setVisibility(View.GONE);
            this.buttonLayout.setVisibility(View.GONE);
        }

        MessageViewHolder.styleInput(this.passwordEditText);
        // The time label appears only if neither branch above cleared ifDisplayTime.
        this.bindTimeView(message, ifDisplayTime, this.timeTextView);
    }

    /**
     * Any edit hides the error, so a validation message disappears as soon as the user corrects
     * the input.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        this.errorView.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole table on every keystroke rather than editing it, so inputValues always
     * holds exactly one "value" key with the full current text.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String str = charSequence.toString();
        Hashtable hashtable = new Hashtable();
        hashtable.put("value", str);
        this.inputState.inputValues = hashtable;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
}
