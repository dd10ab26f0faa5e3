// Stand-in for the chat screen's fragment, which comes with the chat screen: the text-message send
// that a picked time slot calls. Drop it when the chat screen comes in.
package app.chat4;

import app.message.MessageType;

public class ChatFragment {
    public void sendTextMessage(String text, MessageType type, String value, Object extra) {
    }
}
