/*
 * Takes a conversation repository and checks it, but keeps no reference to it.
 */
package usecase;

import app.conversation.ConversationRepository;
import util.CommonUtils;

public final class RepositoryConsumer {
    public RepositoryConsumer(ConversationRepository conversationRepository) {
        CommonUtils.checkParameter(conversationRepository, "repository");
    }
}
