package chatui;

import app.message.MessageType;

/** Hears a value picked in a chat input card's picker: its text, message type and value. */
public interface SelectionListener {
    void sendEvent(String text, MessageType type, String value);
}
