/*
 * Sync failure whose key depends on code: 1 gives open_conversation_exception, and any other code
 * gives messages_sync_data_exception.
 */
package app.error2;

public final class ConversationSyncFailure extends BaseFailure {

    public final String userMessage;
    public final String debugMessage;

    public ConversationSyncFailure(int code, String userMessage, String debugMessage) {
        // Flag 6 sets bit 2, so the base user message is null; the shadowing fields hold the
        // messages the getters return.
        super(code != 1 ? "messages_sync_data_exception" : "open_conversation_exception", null, 6);
        this.userMessage = userMessage;
        this.debugMessage = debugMessage;
    }

    @Override
    public String getUserMessage() {
        return userMessage;
    }

    @Override
    public String getDebugMessage() {
        return debugMessage;
    }
}
