package listeners;

import app.message.MessageType;

/** Hears the value picked in an input card's picker: its text, the answer's message type and its value. */
public interface SelectionListener {
    void onSelected(String text, MessageType type, String value);
}
