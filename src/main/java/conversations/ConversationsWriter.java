package conversations;

import app.chat.reconnect.ConversationManager;

import domain.ConversationsRepository;

/**
 * The use case that starts a conversation from the pre-chat form, over the conversations
 * repository; set once, never reassigned.
 */
public final class ConversationsWriter {

    public final ConversationsRepository repository;

    public ConversationsWriter(ConversationManager conversationsRepository) {
        xo.a_2.p(conversationsRepository, "conversationsRepository");
        this.repository = conversationsRepository;
    }
}
