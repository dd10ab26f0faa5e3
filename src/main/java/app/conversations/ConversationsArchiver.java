/*
 * Keeps a ConversationManager as its ConversationsRepository field. The constructor defines
 * nothing else, and the field is final.
 */
package app.conversations;

import app.chat.reconnect.ConversationManager;

import domain.ConversationsRepository;

public final class ConversationsArchiver {

    public final ConversationsRepository repository;

    public ConversationsArchiver(ConversationManager conversationsRepository) {
        xo.a_2.p(conversationsRepository, "conversationsRepository");
        this.repository = conversationsRepository;
    }
}
