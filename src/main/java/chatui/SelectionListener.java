package chatui;

import app.message.MessageType;

/** Hears a value picked in a chat input card's picker: its text, message type and value. */
public interface SelectionListener {
    void sendEvent(String text, MessageType type, String value);

    /** The picker's choice, as the time-slot picker hands it on. */
    default void onSelected(String text, MessageType type, String value) {
        sendEvent(text, type, value);
    }
}
