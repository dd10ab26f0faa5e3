package app.chatapi;

import java.util.HashMap;

/**
 * Asks the server to take the visitor back into the conversation (its join request: an ended chat
 * reopened, a bot's chat handed to an operator) in the chat's department; the callback hears how it
 * went, a failure with the server's code.
 */
public final class ChatStartRequest extends Thread {
    public final String conversationId;
    public final String departmentId;
    public final String chatId;
    public final ResponseCallback callback;

    public ChatStartRequest(String conversationId, String departmentId, String chatId, ResponseCallback callback) {
        super();
        this.conversationId = conversationId;
        this.departmentId = departmentId;
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HashMap<String, Object> params = new HashMap<>();
        if (departmentId != null) {
            params.put("department_id", departmentId);
        }
        ConversationPost.send("join", conversationId, "No conversation to join", params, callback);
    }
}
