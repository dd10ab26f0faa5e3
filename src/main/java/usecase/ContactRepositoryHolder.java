/*
 * Wraps a conversation repository for a use case: the argument is checked and then exposed through
 * the ConversationRepositoryApi interface.
 */
package usecase;

import app.conversation.ConversationRepository;
import repository.ConversationRepositoryApi;
import util.CommonUtils;

public final class ContactRepositoryHolder {
    public final ConversationRepositoryApi repository;

    public ContactRepositoryHolder(ConversationRepository repository) {
        CommonUtils.checkParameter(repository, "repository");
        this.repository = repository;
    }
}
