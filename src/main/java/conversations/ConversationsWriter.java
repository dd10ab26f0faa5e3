package conversations;

import app.chat.reconnect.ConversationManager;

import app.chat.adapter.ConversationType;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import domain.ConversationsRepository;

import kotlin.coroutines.Continuation;

/**
 * The use case that starts a conversation from the pre-chat form ({@link #execute}; its frame is
 * app.conversations.ConversationsContinuation), over the conversations repository; set once, never reassigned.
 */
public final class ConversationsWriter {

    public final ConversationsRepository repository;

    public ConversationsWriter(ConversationManager conversationsRepository) {
        xo.a_2.p(conversationsRepository, "conversationsRepository");
        this.repository = conversationsRepository;
    }

    /**
     * Starts the conversation: the repository opens it on the server (retrying as it does) and
     * stores the chat it answers with. The arguments are openConversationWithRetry's, in its order.
     */
    public final Object execute(String acknowledgementKey, String question, String currentChatId, ConversationType type,
                                boolean isTriggeredChat, boolean refresh, String campaign, String departmentId,
                                String agentId, Message message, Continuation continuation) {
        return repository.openConversationWithRetry(acknowledgementKey, question, currentChatId, type, isTriggeredChat,
                refresh, campaign, departmentId, agentId, message, continuation);
    }
}
