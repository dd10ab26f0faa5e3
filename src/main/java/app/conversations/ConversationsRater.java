/*
 * Final holder for a ConversationManager, stored in its ConversationsRepository field so later
 * code goes through the repository type.
 */
package app.conversations;

import app.chat.reconnect.ConversationManager;

import domain.ConversationsRepository;

public final class ConversationsRater {

    public final ConversationsRepository repository;

    public ConversationsRater(ConversationManager conversationsRepository) {
        xo.a_2.p(conversationsRepository, "conversationsRepository");
        this.repository = conversationsRepository;
    }
}
