/*
 * Wraps a ConversationManager, kept under the ConversationsRepository type in a final field that
 * is set once by the constructor.
 */
package app.conversations;

import app.chat.reconnect.ConversationManager;

import domain.ConversationsRepository;

public final class ConversationsSubscriber {

    public final ConversationsRepository repository;

    public ConversationsSubscriber(ConversationManager conversationsRepository) {
        xo.a_2.p(conversationsRepository, "conversationsRepository");
        this.repository = conversationsRepository;
    }
}
