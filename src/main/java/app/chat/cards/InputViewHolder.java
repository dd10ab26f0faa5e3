package app.chat.cards;

import android.view.View;

import kotlin.Lazy;
import listeners.ChatCardListener;

/**
 * A card row with a text input (the email, name, URL, password and phone cards): its field's
 * focus scrolls the chat to the bottom (InputFocusListener); the cards' shared scope.
 */
public abstract class InputViewHolder extends MessageViewHolder {
    public static Lazy scope;

    public InputViewHolder(View itemView, ChatCardListener cardListener) {
        super(itemView, cardListener);
    }
}
