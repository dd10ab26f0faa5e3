package app.telemetry;

import app.chatapi.ChatCloseTask;

/**
 * Ends the conversation [visitorId] (the chat's server id) from a dialog's button, as the chat
 * screen's end-chat dialog does (ChatCloseTask); [conversationId] is the chat's key.
 */
public final class CloseChatRequest extends Thread {
    public final String visitorId;
    public final String conversationId;
    public final boolean notify;

    public CloseChatRequest(String visitorId, String conversationId, boolean notify) {
        this.visitorId = visitorId;
        this.conversationId = conversationId;
        this.notify = notify;
    }

    @Override
    public final void run() {
        if (visitorId == null) {
            return;
        }
        ChatCloseTask task = new ChatCloseTask();
        task.visitorId = visitorId;
        task.run();
    }
}
